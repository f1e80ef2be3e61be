/*
 * Stand-in for the LeadBolt ad SDK's banner listener (its obfuscated names kept), which no
 * registry serves. The stand-in banner calls d() when it shows and e() when it fails.
 */
package com.pad.android.a;

public interface a_2 {
	void a();

	void b();

	void c();

	void d();

	void e();

	void f();

	void g();

	void h();
}
