/*
 * Unpacks a downloaded book archive on a background thread into a folder named after the file,
 * then opens the book through PlayerAgent. A finish.txt marker inside that folder records a
 * completed unpack, so later calls skip straight to opening. The worker thread only sends
 * WHAT_START, WHAT_FINISH or WHAT_ERROR messages. The handler, running on the thread that created
 * this object, does all work on the activity, which must be a BaseActivity because of the cast.
 */
package com.galnovik.tbook.help;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galnovik.base.BaseActivity;
import com.galnovik.base.Util;
import com.galnovik.download.GalnovikDownLoadConfig;
import com.galnovik.download.GalnovikDownLoadManager;
import com.galnovik.tbook.tools.PlayerAgent;

import java.io.File;

public class Decompression {
	BaseActivity context;

	public Decompression(Context context) {
		this.context = (BaseActivity) context;
	}

	public void decompression(final File file_d, final String bookName) {
		// Keeps the text before the first dot, so "story.v2.zip" gives "story".
		final String name = file_d.getName().split("\\.")[0];
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// 获取配置
				GalnovikDownLoadConfig cofig = GalnovikDownLoadManager.getInstance()
						.getGalnovikDownLoadConfig();
				// 解压路径
				File zip = new File(cofig.downLoadZipJieYaPath + "/" + name);
				// 完成标示
				File finish = new File(zip.getPath() + "/finish.txt");
				// 判断是否解压过
				if (!finish.exists()) {
					handler.sendEmptyMessage(WHAT_START);
					if (!zip.exists()) {
						zip.mkdirs();
					}
					// A return value of 0 from UnZipFolder counts as success. Any other value
					// sends WHAT_ERROR and writes no marker, so the next call unpacks again.
					boolean isSuccess = Util.UnZipFolder(file_d.getPath(),
							zip.getPath()) == 0;
					if (isSuccess) {
						// The marker is made as a directory, not a file; the exists() check at the
						// start is all it needs to satisfy.
						finish.mkdirs();

						Message message = new Message();
						message.what = WHAT_FINISH;
						// Index 0 holds the relative book path and index 1 the title, matching the
						// order the handler passes to OpenBooks.
						String[] strings = {
								".Tbook/" + name + "/", bookName };
						message.obj = strings;
						handler.sendMessage(message);
					} else {
						handler.sendEmptyMessage(WHAT_ERROR);
					}
				} else {
					Message message = new Message();
					message.what = WHAT_FINISH;
					String[] strings = { ".Tbook/" + name + "/",
							bookName };
					message.obj = strings;
					handler.sendMessage(message);
				}
			}
		});
		thread.start();
	}

	final int WHAT_START = 0;
	final int WHAT_FINISH = 1;
	final int WHAT_ERROR = 2;

	Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case WHAT_START:
				context.showDecompression();
				break;
			case WHAT_FINISH:
				// On the already-unpacked path WHAT_START is never sent, so this dismiss runs
				// without a prior showDecompression.
				context.dialogLoadingDismiss();
				String[] strings = (String[]) msg.obj;
				PlayerAgent.OpenBooks(context, true, strings[1], strings[0]);
				break;
			case WHAT_ERROR:
				context.dialogLoadingDismiss();
				Toast.makeText(context, "解压错误", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

}
