package com.gi.touchybooksmotor.facade;

/**
 * Kinds shared by the engine and its host.
 */
public class Facade {
	public enum ResourceType {
		TBMFacadeResourceTypeImage,
		TBMFacadeResourceTypeSound,
		TBMFacadeResourceTypeData,
	}

	public enum ReadMode {
		TBMFacadeReadModeForMe,
		TBMFacadeReadModeMyself,
		TBMFacadeReadModeAutoplay,
	}

	/** Where the book lies: the APK's assets or a folder on the external storage. */
	public enum ResourceLocation {
		In_assets,
		In_external_storage,
	}
}
