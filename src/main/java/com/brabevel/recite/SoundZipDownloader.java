/*
 * Decides whether the current book's sound package zip is still needed and asks the user about it.
 * A package counts as present when "<bookid>_US.zip" or "_UK.zip" exists under the resource path,
 * and book id 0 always counts as present. shouldDown shows the prompt when the file is absent and
 * Constants.downloadFileSize is positive. showFileSize checks free external storage against the
 * package size and then shows either an error or a dialog. Both dialog buttons clear
 * Constants.needDown; one starts PTDownload and the other calls menuStart(0).
 */
package com.brabevel.recite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.NonNull;
import android.util.Log;

import com.brabevel.MainActivity;
import com.brabevel.book.Book;
import com.brabevel.concurrent.PTDownload;
import com.brabevel.concurrent.PTDownloadHder;
import com.brabevel.perference.LocalSetting;
import com.brabevel.user.UserGuide;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.Constants;
import com.brabevel.util.log.TopLog;

import java.io.File;
import java.text.DecimalFormat;

public class SoundZipDownloader {
	

	public static void showFileSize(final MainActivity activity) {
		if (!checkSoundZipDown()) {
			// sd stays 0 when storage is not mounted, so after error 1 the size check also fails
			// and error 302 follows whenever the package size is positive.
			long sd=0;
			if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
				File sdcardDir = Environment.getExternalStorageDirectory();

				StatFs sf = new StatFs(sdcardDir.getPath());

				long blockSize = sf.getBlockSize();

				long availCount = sf.getAvailableBlocks();
				// Free space in whole MB, for example 1,000,000 free blocks of 4096 bytes gives
				// 3906.
				sd = availCount * blockSize / 1024 / 1024;
				
			} else {
				ActivityUtil.showErr(1);
			}
			float sizeMb = Constants.downloadFileSize/1024f /1024f;
			// The text is formatted before scaling, so the dialog shows the real size. The check
			// then needs double plus 10%: a 20 MB package needs 44 MB free.
			String sizeText = new DecimalFormat("##.##").format(sizeMb);
			sizeMb = (float)(sizeMb*2.0f*1.1);
			if (sizeMb > sd) {
				ActivityUtil.showErr(302);
			} else {
				AlertDialog.Builder ad = new AlertDialog.Builder(activity);
				ad.setCancelable(false);
				String mess = "下载语音包，可节省流量，随时随地拓词";
				String size = "文件" + sizeText + "M,SD卡剩余" + sd + "M";
				if (mess.length() > 0) {
					mess += "\n";
				}
				mess += size;
				ad.setMessage(mess);
				ad.setNegativeButton("立即下载", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						Constants.needDown = false;
						try {

							PTDownload pt = new PTDownload(
									new PTDownloadHder(activity, true));
							pt.start();
							UserGuide.logEvent("B012_DownloadSoundPackage");

						} catch (Exception e) {
							Log.e("error", "some thing error", e);
						}
					}
				});
				ad.setPositiveButton("回头再说", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						Constants.needDown = false;
						activity.menuStart(0);
						UserGuide.logEvent("B032_DownloadSoundPackageLater");
					}
				});
				try {
					ad.show();
					TopLog.e("showdialogggggg");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 判断是否需要下载
	 * 
	 * @param activity
	 * @return
	 */
	public static boolean shouldDown(MainActivity activity) {
		if (!checkSoundZipDown() && Constants.downloadFileSize > 0) {
			showFileSize(activity);
			return true;
		} else {
			return false;
		}
	}

	public static boolean checkSoundZipDown() {
		// Always checks the US file, while getCurrentBookSoundDownloadFileName picks the accent
		// from Constants.accent.
		return checkDownload(Book.id,true);
	}

	public static boolean checkDownload(int bookid,boolean isUs) {

		// Book id 0 is treated as already downloaded, so no prompt appears for it.
		if (bookid == 0) {
			return true;
		}
		return getZipFile(bookid, isUs).exists();

	}

	public static File getZipFile(int bookid, boolean isUs) {
		return new File(LocalSetting.getResourcePath(), getDownloadFileName(bookid, isUs));
	}

	/**
	 * 下载包的名字 格式为 bookid_accent.zip 1_US.zip 2_UK.zip
	 *
	 * @return
	 */
	public static String getCurrentBookSoundDownloadFileName() {
		return getDownloadFileName(Book.id, Constants.accent == 1);
	}

	@NonNull
	private static String getDownloadFileName(int bookid,boolean isUs) {
		return new StringBuilder()
				.append(bookid)
				.append(isUs? "_US" : "_UK")
				.append(".zip")
				.toString();
	}

}
