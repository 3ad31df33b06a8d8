/*
 * Singleton that tracks and starts audio zip downloads per word book, kept separately for US and
 * UK sound types. load() fills its maps from LocalSystemData and must have run first, since most
 * methods call methods on the looked-up lists or unbox the base-zip flag. Word audio goes through
 * a queue: downloadBookWordAudioZipFile adds a book ID and starts one DownloadTask when the
 * curDownloadingWordAudioBookId slot is free. A caller then runs unzipDownloadWordAudioZipFile,
 * which extracts the downloaded zips, records each book or the base pack, and frees the slot,
 * after which downloadNextWaitingWordAudioZipFile starts the queue head. Definition and example
 * audio use downloadBookAudioZipFile instead, which first sizes the file with an HTTP request.
 */
package com.brabevel.module;

import android.content.Context;

import com.brabevel.bean.cache.LocalSystemData;
import com.brabevel.callback.CommonCallback;
import com.brabevel.enums.AudioFileTypeEnum;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.SoundTypeEnum;
import com.brabevel.eventbus.UpdateDownloadingList;
import com.brabevel.eventbus.UpdateWaitingDownloadList;
import com.brabevel.net.AsyncTask.DownloadTask;
import com.brabevel.util.LocalFileUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.util.UserBookUtil;
import com.brabevel.util.log.TopLog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class SAudioZipDownloadManager {

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches this class, and JVM class
     * initialization makes that happen once.
     */
    private static class LazyHolder {
        private static final SAudioZipDownloadManager INSTANCE = new SAudioZipDownloadManager();
    }

    public static SAudioZipDownloadManager getInstance() {
        return SAudioZipDownloadManager.LazyHolder.INSTANCE;
    }

    /**
     * Filled with a book ID or "base" plus "us"/"uk", e.g. book 42 under US gives ".../42_us.zip";
     * only the queued download path uses it, while getAudioZipFileUrl builds word URLs from
     * SAudioFileManager's base instead.
     */
    private final String URL_WORD_AUDIO_ZIP_STRING_FORMAT = "http://res.vocab.example/ns/p/%s_%s.zip";

    // key:音频类型，value:已下载成功的单词本ID列表
    private HashMap<SoundTypeEnum, List<Integer>> wordAudioZipDownloadedMap;
    /**
     * Read by unboxing in the download methods, so an entry must exist for the current sound type;
     * load() puts one for both US and UK.
     */
    private HashMap<SoundTypeEnum, Boolean> wordAudioBaseZipDownloadedMap;
    // key:音频类型，value:正在下载的单词本ID列表
    private HashMap<SoundTypeEnum, List<Integer>> wordAudioZipDownloadingMap;

    /**
     * Book IDs with definition audio already downloaded, per sound type; downloadBookAudioZipFile
     * checks it to skip a download.
     */
    private HashMap<SoundTypeEnum, List<Integer>> defAudioZipDownloadedMap;
    /**
     * The same, for example audio.
     */
    private HashMap<SoundTypeEnum, List<Integer>> exAudioZipDownloadedMap;

    // 当前正在下载的单词本ID
    private int curDownloadingWordAudioBookId;

    /**
     * Taken from the first download request and kept, so downloadNextWaitingWordAudioZipFile can
     * start a download with no context passed in.
     */
    private Context curContext;

    private SAudioZipDownloadManager() {
        wordAudioZipDownloadedMap = new HashMap<>();
        wordAudioBaseZipDownloadedMap = new HashMap<>();
        wordAudioZipDownloadingMap = new HashMap<>();
        defAudioZipDownloadedMap = new HashMap<>();
        exAudioZipDownloadedMap = new HashMap<>();
        curDownloadingWordAudioBookId = 0;
    }

    /**
     * 加载数据
     */
    public void load() {
        // With no local data, the maps keep whatever they held, which right after construction is
        // nothing.
        LocalSystemData localSystemData = SUserCacheDataManager.getInstance().getLocalSystemData();

        if (localSystemData != null) {
            // Only these three maps are cleared; the definition and example maps are simply
            // overwritten by the puts for US and UK below.
            wordAudioBaseZipDownloadedMap.clear();
            wordAudioZipDownloadedMap.clear();
            wordAudioZipDownloadingMap.clear();
            wordAudioBaseZipDownloadedMap.put(SoundTypeEnum.US, localSystemData.isUsWordAudioBaseZipDownloaded());
            wordAudioBaseZipDownloadedMap.put(SoundTypeEnum.UK, localSystemData.isUkWordAudioBaseZipDownloaded());
            wordAudioZipDownloadedMap.put(SoundTypeEnum.US, localSystemData.getUsWordAudioZipDownloadedList());
            wordAudioZipDownloadedMap.put(SoundTypeEnum.UK, localSystemData.getUkWordAudioZipDownloadedList());
            // The downloading queues start empty on every load, so queued but unfinished books are
            // not restored from storage.
            wordAudioZipDownloadingMap.put(SoundTypeEnum.US, new ArrayList<Integer>());
            wordAudioZipDownloadingMap.put(SoundTypeEnum.UK, new ArrayList<Integer>());

            defAudioZipDownloadedMap.put(SoundTypeEnum.US, localSystemData.getUsDefAudioZipDownloadedList());
            defAudioZipDownloadedMap.put(SoundTypeEnum.UK, localSystemData.getUkDefAudioZipDownloadedList());

            exAudioZipDownloadedMap.put(SoundTypeEnum.US, localSystemData.getUsExAudioZipDownloadedList());
            exAudioZipDownloadedMap.put(SoundTypeEnum.UK, localSystemData.getUkExAudioZipDownloadedList());
        }
    }

    /**
     * 获取正在学习的等待下载音频压缩包的单词本ID列表
     *
     * @return
     */
    public List<Integer> getWordAudioWaitingDownloadBookIdList() {
        List<Integer> waitingDownloadBookIdList = new ArrayList<>();
        SoundTypeEnum soundType = SUserCacheDataManager.getInstance().getUserConfigInfo().getSoundType();
        HashMap<MMStudyTypeEnum, Integer> curMMStudyBookIdMap = SUserCacheDataManager.getInstance().getCurrentStudyBookIdMap();
        if (curMMStudyBookIdMap.size() > 0) {
            // 只下载正在学习的非系统单词本
            for (Integer bookId : curMMStudyBookIdMap.values()) {
                // Keeps IDs 1 to 9999 that are neither downloaded nor queued for the current sound
                // type, once each. Example: study map values 12, 12, 20000 with US and nothing
                // downloaded give [12]; 20000 fails the range and the second 12 the contains
                // check.
                if (bookId > 0 && bookId < 10000 && !waitingDownloadBookIdList.contains(bookId)) {
                    // A sound type other than US or UK adds nothing, so the result stays empty.
                    if (soundType == SoundTypeEnum.US) {
                        List<Integer> usWordAudioZipDownloadedList = wordAudioZipDownloadedMap.get(SoundTypeEnum.US);
                        List<Integer> usWordAudioZipDownloadingList = wordAudioZipDownloadingMap.get(SoundTypeEnum.US);
                        if (usWordAudioZipDownloadedList != null
                                && usWordAudioZipDownloadingList != null
                                && !usWordAudioZipDownloadedList.contains(bookId)
                                && !usWordAudioZipDownloadingList.contains(bookId)) {
                            waitingDownloadBookIdList.add(bookId);
                        }
                    } else if (soundType == SoundTypeEnum.UK) {
                        List<Integer> ukWordAudioZipDownloadedList = wordAudioZipDownloadedMap.get(SoundTypeEnum.UK);
                        List<Integer> ukWordAudioZipDownloadingList = wordAudioZipDownloadingMap.get(SoundTypeEnum.UK);
                        if (ukWordAudioZipDownloadedList != null
                                && ukWordAudioZipDownloadingList != null
                                && !ukWordAudioZipDownloadedList.contains(bookId)
                                && !ukWordAudioZipDownloadingList.contains(bookId)) {
                            waitingDownloadBookIdList.add(bookId);
                        }
                    }
                }
            }
        }
        return waitingDownloadBookIdList;
    }

    /**
     * 获取已下载过音频压缩包的单词本ID列表
     *
     * @return
     */
    public List<Integer> getWordAudioDownloadedBookIdList() {
        // Returns the list held in the map itself, so a caller that changes it changes this
        // manager's state; any type other than US reads the UK list.
        if (SUserCacheDataManager.getInstance().checkCurSoundType(SoundTypeEnum.US)) {
            return wordAudioZipDownloadedMap.get(SoundTypeEnum.US);
        } else {
            return wordAudioZipDownloadedMap.get(SoundTypeEnum.UK);
        }
    }

    /**
     * 获取正在下载音频压缩包的单词本ID列表
     *
     * @return
     */
    public List<Integer> getWordAudioDownloadingBookIdList() {
        if (SUserCacheDataManager.getInstance().checkCurSoundType(SoundTypeEnum.US)) {
            return wordAudioZipDownloadingMap.get(SoundTypeEnum.US);
        } else {
            return wordAudioZipDownloadingMap.get(SoundTypeEnum.UK);
        }
    }

    /**
     * 单词本单词相关音频压缩包下载完成回调
     *
     * @param bookId 单词本ID
     */
    public void finishBookWordAudio(int bookId) {
        // The lists updated are those of the sound type current now, not necessarily the one
        // current when the download started.
        SoundTypeEnum curSoundType = SUserCacheDataManager.getInstance().getCurSoundType();
        // 移出缓存的正在下载音频压缩包的单词本ID列表
        if (wordAudioZipDownloadingMap.get(curSoundType).contains(bookId)) {
            // Integer.valueOf makes remove match by value; remove(int) would instead drop the
            // element at index bookId.
            wordAudioZipDownloadingMap.get(curSoundType).remove(Integer.valueOf(bookId));
        }
        // 添加至缓存的已下载完成音频压缩包的单词本ID列表
        if (!wordAudioZipDownloadedMap.get(curSoundType).contains(bookId)) {
            wordAudioZipDownloadedMap.get(curSoundType).add(bookId);
        }

        // The book is also added to the LocalSystemData list and saved, so it counts as downloaded
        // after the next load(); the contains checks keep it from being added twice.
        LocalSystemData localSystemData = SUserCacheDataManager.getInstance().getLocalSystemData();
        if (curSoundType == SoundTypeEnum.US) {
            // 添加至缓存的已下载完成音频压缩包的单词本ID列表
            if (!localSystemData.getUsWordAudioZipDownloadedList().contains(bookId)) {
                localSystemData.getUsWordAudioZipDownloadedList().add(bookId);
            }
        } else if (curSoundType == SoundTypeEnum.UK) {
            if (!localSystemData.getUkWordAudioZipDownloadedList().contains(bookId)) {
                localSystemData.getUkWordAudioZipDownloadedList().add(bookId);
            }
        }
        // 更新本地缓存数据中已下载的单词本ID列表
        SUserCacheDataManager.getInstance().saveLocalSystemData(localSystemData);
    }

    /**
     * 基础语音包压缩包下载完成回调
     */
    public void finishBaseWordAudio() {
        // Only the flag for the current sound type is set, in memory and in saved local data.
        SoundTypeEnum curSoundType = SUserCacheDataManager.getInstance().getCurSoundType();
        // 设置缓存的已下载基础语音包状态
        wordAudioBaseZipDownloadedMap.put(curSoundType, true);

        LocalSystemData localSystemData = SUserCacheDataManager.getInstance().getLocalSystemData();
        // 更新本地缓存数据中基础语音包的下载状态
        if (curSoundType == SoundTypeEnum.US) {
            localSystemData.setUsWordAudioBaseZipDownloaded(true);
        } else if (curSoundType == SoundTypeEnum.UK) {
            localSystemData.setUkWordAudioBaseZipDownloaded(true);
        }
        // 保存本地缓存数据
        SUserCacheDataManager.getInstance().saveLocalSystemData(localSystemData);
    }

    /**
     * 单词本单词相关音频压缩包下载失败回调
     *
     * @param bookId 单词本ID
     */
    public void downloadWordAudioZipFileFail(int bookId) {
        SoundTypeEnum curSoundType = SUserCacheDataManager.getInstance().getCurSoundType();
        // 移出缓存的正在下载音频压缩包的单词本ID列表
        if (bookId > 0 && wordAudioZipDownloadingMap.get(curSoundType).contains(bookId)) {
            wordAudioZipDownloadingMap.get(curSoundType).remove(Integer.valueOf(bookId));
        }
        // 重置当前下载单词本ID状态
        if (curDownloadingWordAudioBookId == bookId) {
            curDownloadingWordAudioBookId = 0;
        }
    }

    /**
     * 下载指定单词本单词相关的音频文件压缩包
     *
     * @param bookId 单词本ID
     */
    public void downloadBookWordAudioZipFile(Context context, int bookId) {
        SoundTypeEnum curSoundType = SUserCacheDataManager.getInstance().getCurSoundType();
        if (context != null && bookId > 0) {
            // 当前没有单词本在下载才需要执行下载任务
            if (curDownloadingWordAudioBookId == 0) {
                curDownloadingWordAudioBookId = bookId;
                if (curContext == null) {
                    curContext = context;
                }
                String downloadZipUrl = getWordAudioZipUrl(bookId);
                // The second argument is true while the base pack is missing, so the expected size
                // includes it.
                long fileByteSize = UserBookUtil.getBookWordAudioZipFileByteSize(bookId, !wordAudioBaseZipDownloadedMap.get(curSoundType));
                DownloadTask downloadTask = new DownloadTask(context, bookId, fileByteSize);
                // Without the base pack, its URL is passed first and the book URL second, so one
                // task fetches both.
                if (!wordAudioBaseZipDownloadedMap.get(curSoundType)) {
                    downloadTask.execute(getWordAudioBaseZipUrl(), downloadZipUrl);
                } else {
                    downloadTask.execute(downloadZipUrl);
                }
            }

            // Queuing happens whether or not a task started, so the running book also stays in
            // this list until finishBookWordAudio or downloadWordAudioZipFileFail removes it.
            if (!wordAudioZipDownloadingMap.get(curSoundType).contains(bookId)) {
                wordAudioZipDownloadingMap.get(curSoundType).add(bookId);
            }
            // 执行下载类型回调通知
            EventBus.getDefault().postSticky(new UpdateDownloadingList());
            EventBus.getDefault().postSticky(new UpdateWaitingDownloadList());
        }
    }

    /**
     * 解压下载的单词相关音频文件压缩包
     */
    public void unzipDownloadWordAudioZipFile() {
        File destFileDir = new File(SAudioFileManager.getInstance().PATH_DOWNLOAD);
        // Every zip in the download folder is extracted into the folder of the current sound type.
        String unzipFileDir = SUserCacheDataManager.getInstance().checkCurSoundType(SoundTypeEnum.US)
                ? SAudioFileManager.getInstance().PATH_US_SOUND
                : SAudioFileManager.getInstance().PATH_UK_SOUND;
        // 执行解压任务
        for (File fileEntry : destFileDir.listFiles()) {
            if (LocalFileUtil.checkZipFile(fileEntry.getPath())) {
                LocalFileUtil.unzipAudioZipFile(fileEntry.getPath(), unzipFileDir);
                // 获取压缩包内单词本ID信息
                int bookId = getBookIdFromZipFileName(fileEntry.getName());
                if (bookId > 0) {
                    finishBookWordAudio(bookId);
                } else { // 基础语音包
                    finishBaseWordAudio();
                }
            }
        }
        // 清空下载文件夹
        LocalFileUtil.clearFolder(SAudioFileManager.getInstance().PATH_DOWNLOAD);
        // 重置当前下载单词本ID状态
        curDownloadingWordAudioBookId = 0;
    }

    /**
     * 下载下一个等待下载的单词相关音频文件压缩包
     */
    public void downloadNextWaitingWordAudioZipFile() {
        SoundTypeEnum curSoundType = SUserCacheDataManager.getInstance().getCurSoundType();
        // Starts the queue head, which is the oldest book still queued; with the slot busy this
        // only re-posts the list events.
        if (wordAudioZipDownloadingMap.get(curSoundType).size() > 0 && curContext != null) {
            downloadBookWordAudioZipFile(curContext, wordAudioZipDownloadingMap.get(curSoundType).get(0));
        }
    }

    /**
     * 下载单词本例句、原文等音频
     *
     * @param bookId
     * @param fileTypeEnum
     */
    public void downloadBookAudioZipFile(Context context, int bookId, AudioFileTypeEnum fileTypeEnum, CommonCallback callback) {
        // Any exception, including from the size request, is logged and swallowed, so the caller
        // gets no failure signal.
        try {
            SoundTypeEnum curSoundType = SUserCacheDataManager.getInstance().getCurSoundType();
            if (bookId > 0) {
                String downloadZipUrl = getAudioZipFileUrl(bookId, curSoundType, fileTypeEnum);
                if (StringUtils.isNotBlank(downloadZipUrl)) {
                    // The word branch starts a task directly, without the queue, the slot or a
                    // downloaded-list check.
                    if (fileTypeEnum == AudioFileTypeEnum.WORD) {
                        long fileByteSize = UserBookUtil.getBookWordAudioZipFileByteSize(bookId, !wordAudioBaseZipDownloadedMap.get(curSoundType));
                        DownloadTask downloadTask = new DownloadTask(context, bookId, fileByteSize);
                        if (!wordAudioBaseZipDownloadedMap.get(curSoundType)) {
                            downloadTask.execute(getWordAudioBaseZipUrl(), downloadZipUrl);
                        } else {
                            downloadTask.execute(downloadZipUrl);
                        }
                    } else if (fileTypeEnum == AudioFileTypeEnum.DEF) {
                        // Definition and example audio download only if the book is not already in
                        // the matching list for the current sound type.
                        if (!defAudioZipDownloadedMap.get(curSoundType).contains(bookId)) {
                            startDownloadTask(context, downloadZipUrl, bookId);
                        }
                    } else if (fileTypeEnum == AudioFileTypeEnum.EX) {
                        if (!exAudioZipDownloadedMap.get(curSoundType).contains(bookId)) {
                            startDownloadTask(context, downloadZipUrl, bookId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            TopLog.e("下载单词书相关音频压缩包失败：" + e.getMessage());
        }
    }

    /**
     * 开启下载任务
     *
     * @param context
     * @param formatDownloadZipUrl
     * @param bookId
     * @throws Exception
     */
    private void startDownloadTask(Context context, String formatDownloadZipUrl, int bookId) throws Exception {
        // Opens a network connection on the calling thread before the task starts; a size of 0 is
        // passed on when that lookup fails.
        long fileByteSize = getFileByteSizeByFileUrl(formatDownloadZipUrl);
        DownloadTask downloadTask = new DownloadTask(context, bookId, fileByteSize);
        downloadTask.execute(formatDownloadZipUrl);
    }

    /**
     * 判断指定的用户单词本是否需要下载单词音频压缩包
     *
     * @param bookId 单词本ID
     * @return
     */
    public boolean needDownloadUserBookWordAudioZip(int bookId) {
        // True only for IDs 1 to 9999 not yet downloaded for the current sound type; out of range
        // IDs and a missing list give false.
        if (bookId > 0 && bookId < 10000) {
            SoundTypeEnum curSoundType = SUserCacheDataManager.getInstance().getCurSoundType();
            List<Integer> downloadedList = wordAudioZipDownloadedMap.get(curSoundType);
            if (downloadedList != null) {
                return !downloadedList.contains(bookId);
            }
        }
        return false;
    }

    /**
     * 根据压缩包文件名获取压缩包内对应的单词本ID信息
     *
     * @param fileName 压缩包文件名
     * @return 单词本ID，基础语音包或无法解析时为0
     */
    private int getBookIdFromZipFileName(String fileName) {
        int bookId = 0;
        if (StringUtils.isNotBlank(fileName)) {
            // 例如zip包文件名：88188_us.zip
            String[] fileNameArr = fileName.split("_");
            if (fileNameArr.length == 2 && !"base".equalsIgnoreCase(fileNameArr[0])) {
                bookId = StrUtil.getIntFromStr(fileNameArr[0]);
            }
        }
        return bookId;
    }

    /**
     * 获取语音包URL
     *
     * @param bookId 单词本ID
     * @return
     */
    private String getWordAudioZipUrl(int bookId) {
        return String.format(URL_WORD_AUDIO_ZIP_STRING_FORMAT, bookId, getSoundTypeSuffix());
    }

    /**
     * 获取基础语音包URL
     *
     * @return
     */
    private String getWordAudioBaseZipUrl() {
        return String.format(URL_WORD_AUDIO_ZIP_STRING_FORMAT, "base", getSoundTypeSuffix());
    }

    /**
     * 获取语音类型后缀
     *
     * @return
     */
    private String getSoundTypeSuffix() {
        // Any sound type other than US maps to "uk".
        return SUserCacheDataManager.getInstance().checkCurSoundType(SoundTypeEnum.US) ? "us" : "uk";
    }

    /**
     * 根据单词本ID及语音类型获取对应zip包下载链接
     *
     * @param bookId    单词本ID
     * @param soundType 语音类型
     * @return
     */
    private String getAudioZipFileUrl(int bookId, SoundTypeEnum soundType, AudioFileTypeEnum fileType) {
        // Word URLs are returned at once as base, ID, "_us"/"_uk" and ".zip"; definition and
        // example URLs append "<id>.zip" to a per-type base. An unmatched type stays "", which the
        // caller's blank check skips.
        String downloadZipUrl = "";
        if (AudioFileTypeEnum.WORD == fileType) {
            return String.format("%s%d_%s.zip", SAudioFileManager.getInstance().URL_WORD_AUDIO_ZIP, bookId, soundType == SoundTypeEnum.US ? "us" : "uk");
        } else if (AudioFileTypeEnum.DEF == fileType) {
            if (soundType == SoundTypeEnum.US) {
                downloadZipUrl = SAudioFileManager.getInstance().URL_DEF_US_AUDIO_ZIP;
            } else if (soundType == SoundTypeEnum.UK) {
                downloadZipUrl = SAudioFileManager.getInstance().URL_DEF_UK_AUDIO_ZIP;
            }
        } else if (AudioFileTypeEnum.EX == fileType) {
            if (soundType == SoundTypeEnum.US) {
                downloadZipUrl = SAudioFileManager.getInstance().URL_EX_US_AUDIO_ZIP;
            } else if (soundType == SoundTypeEnum.UK) {
                downloadZipUrl = SAudioFileManager.getInstance().URL_EX_UK_AUDIO_ZIP;
            }
        }
        return StringUtils.isNotBlank(downloadZipUrl)
                ? String.format("%s%d.zip", downloadZipUrl, bookId)
                : downloadZipUrl;
    }

    /**
     * 通过文件下载链接，获取文件字节长度
     *
     * @param fileUrl
     * @return
     */
    private long getFileByteSizeByFileUrl(String fileUrl) {
        // Stays 0 on a non-200 response or any exception; a 200 response with unknown length gives
        // -1 from getContentLength.
        long fileByteSize = 0;
        try {
            if (StringUtils.isNotBlank(fileUrl)) {
                HttpURLConnection httpConnection = (HttpURLConnection) new URL(fileUrl).openConnection();
                httpConnection.connect();
                if (httpConnection.getResponseCode() == 200) {
                    fileByteSize = httpConnection.getContentLength();
                }
                httpConnection.disconnect();
            }
        } catch (Exception e) {
            TopLog.e("获取文件字节长度失败：" + e.getMessage());
        }
        return fileByteSize;
    }
}
