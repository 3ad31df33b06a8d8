/*
 * Manages pronunciation audio for words, definitions, example sentences and fill-in questions. For
 * each call it picks US or UK from the user cache, unless a sound type is passed in, and builds
 * remote URLs and local paths from that choice. Missing files are downloaded on the shared
 * scheduled executor, and all playback goes through one shared MediaPlayer. Downloaded word audio
 * is stored encrypted and turned into playable copies by a fixed byte swap and a repeating XOR.
 * Corrected word audio arrives as a versioned zip that is unpacked into revise folders and
 * decrypted over older copies. Call load first so the folders exist and the playback speed is set.
 */
package com.brabevel.module;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.brabevel.bean.cache.LocalSystemData;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.callback.MyCallBackWithData;
import com.brabevel.callback.PlayWorldCallback;
import com.brabevel.enums.LocalWordAudioPathEnum;
import com.brabevel.enums.SoundTypeEnum;
import com.brabevel.util.LocalFileUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.log.TopLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

public class SAudioFileManager {
    // 全局静态变量
    private static String APP_BASE_PATH = "/data/data/com.brabevel";
    /**
     * Static, so it is set before any instance field below is built from it; reassigning it after
     * the singleton exists would not change the instance URL fields.
     */
    private static String RES_SOUND_BASE_URL = "https://res.vocab.example/ns";

    /** 解密数据交换规则 */
    private static final int[] swizzlingMap = new int[]{0, 100, 1, 200, 2, 300, 3, 400, 4, 500, 5, 123, 6, 432, 7, 456, 8, 643, 9, 765};
    /**
     * Repeating key for the XOR step in decrypt; byte i of a file uses entry i modulo the key
     * length.
     */
    private static final byte[] xorBytes = new byte[]{0x1C, 0x4C, 0x5D, 0x4F, -1};

    /**
     * Prefix for versioned correction zips, e.g. revise version 5 is requested as this prefix plus
     * "5.zip".
     */
    private String URL_WORD_AUDIO_REVISE = RES_SOUND_BASE_URL + "/word_revise/";

    /** 单词发音URL */
    private String URL_WORD_US_AUDIO = RES_SOUND_BASE_URL + "/us/";
    private String URL_WORD_UK_AUDIO = RES_SOUND_BASE_URL + "/uk/";
    /** 释义发音URL */
    private String URL_DEF_US_AUDIO = RES_SOUND_BASE_URL + "/def/us/";
    private String URL_DEF_UK_AUDIO = RES_SOUND_BASE_URL + "/def/uk/";
    private String URL_QUESTION_DEF_US_AUDIO = RES_SOUND_BASE_URL + "/question/us/";
    private String URL_QUESTION_DEF_UK_AUDIO = RES_SOUND_BASE_URL + "/question/uk/";
    /** 例句发音URL */
    private String URL_EX_US_AUDIO = RES_SOUND_BASE_URL + "/ex/us/";
    private String URL_EX_UK_AUDIO = RES_SOUND_BASE_URL + "/ex/uk/";

    /**
     * Relative path fragments; unlike the URL fields above they are not prefixed with the resource
     * base.
     */
    public String URL_WORD_AUDIO_ZIP = "/p/";
    public String URL_DEF_US_AUDIO_ZIP = "/def/us/p/";
    public String URL_DEF_UK_AUDIO_ZIP = "/def/uk/p/";
    public String URL_EX_US_AUDIO_ZIP = "/ex/us/p/";
    public String URL_EX_UK_AUDIO_ZIP = "/ex/uk/p/";

    /** 本地文件路径 */
    public String PATH_DOWNLOAD = APP_BASE_PATH + "/download/";

    /**
     * Encrypted corrected word audio copied out of the zip; decryptLocalAudioFile prefers these
     * over the originals in PATH_US_SOUND/PATH_UK_SOUND.
     */
    private String PATH_US_SOUND_REVISE = APP_BASE_PATH + "/soundUs/revise/";
    private String PATH_UK_SOUND_REVISE = APP_BASE_PATH + "/soundEn/revise/";

    /**
     * Playable, already decrypted word audio; playWord reads only from these folders, so a word
     * plays only once a copy exists here.
     */
    private String PATH_US_SOUND_DECRYPT = APP_BASE_PATH + "/soundUs/decrypt/";
    private String PATH_UK_SOUND_DECRYPT = APP_BASE_PATH + "/soundEn/decrypt/";

    /**
     * Encrypted word audio exactly as downloaded; checkLocalSoundFileOrDownloadFromOss treats a
     * file here as already fetched.
     */
    public String PATH_US_SOUND = APP_BASE_PATH + "/soundUs/";
    public String PATH_UK_SOUND = APP_BASE_PATH + "/soundEn/";

    /**
     * Definition, example and fill-in audio below are stored and played as downloaded, with no
     * decrypt step.
     */
    public String PATH_US_SOUND_DEF = APP_BASE_PATH + "/soundUs/def/";
    public String PATH_UK_SOUND_DEF = APP_BASE_PATH + "/soundEn/def/";

    public String PATH_US_SOUND_EX = APP_BASE_PATH + "/soundUs/ex/";
    public String PATH_UK_SOUND_EX = APP_BASE_PATH + "/soundEn/ex/";

    public String PATH_US_SOUND_FILL = APP_BASE_PATH + "/soundUs/fill/";
    public String PATH_UK_SOUND_FILL = APP_BASE_PATH + "/soundEn/fill/";

    /**
     * Single player shared by all playback; it is only touched inside the synchronized play and
     * releaseMediaPlayer, and is null until first use or after release.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Speed multiplier; 1 means normal speed, and play skips setting playback params in that case.
     */
    private float audioSpeed = 1f;

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialisation
     * keeps that creation single even with concurrent callers.
     */
    public static SAudioFileManager getInstance() {
        return SAudioFileManager.LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final SAudioFileManager INSTANCE = new SAudioFileManager();
    }

    private SAudioFileManager() {

    }

    /**
     * Folders must exist before any download writes into them; the speed is then read from the
     * stored user config.
     */
    public void load() {
        checkAndMakeSoundFolder();
        refreshAudioSpeed();
    }

    /**
     * Keeps the current speed when no user config is cached yet.
     */
    public void refreshAudioSpeed() {
        UserConfigInfo userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        if (userConfigInfo != null) {
            audioSpeed = userConfigInfo.getAudioSpeed();
        }
    }

    /**
     * Changes only the in-memory speed; a later refreshAudioSpeed overwrites it with the stored
     * config value.
     */
    public void setRadioSpeed(float speed) {
        audioSpeed = speed;
    }

    /**
     * Installs corrected word audio when the logged-in user's revise version is higher than the
     * locally recorded one, e.g. user version 5 against local 3 fetches 5.zip. Only the check runs
     * on the calling thread; download, unzip, copy and decrypt run on the executor. Failures are
     * logged and not reported to callers.
     */
    public void checkAndDownloadReviseWordAudioData() {
        try {
            getInstance().checkAndMakeSoundFolder();
            LoginUserInfo curLoginUserInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
            LocalSystemData localSystemData = SUserCacheDataManager.getInstance().getLocalSystemData();
            int wordAudioReviseVersion = curLoginUserInfo.getWordAudioReviseVersion();
            // Equal or lower versions do nothing, so repeat calls after an install are cheap.
            if (wordAudioReviseVersion > localSystemData.getWordAudioReviseVersion()) {
                SThreadPoolManager.getInstance().getScheduledExecutorService().execute(() -> {
                    checkAndMakeSoundFolder();
                    String requestUrl = String.format("%s%s.zip", URL_WORD_AUDIO_REVISE, wordAudioReviseVersion);
                    String zipFileName = String.format("%s.zip", wordAudioReviseVersion);
                    String zipFilePath = PATH_DOWNLOAD + zipFileName;
                    try {
                        //下载音频文件
                        InputStream inputStream = STowordsServiceManager.getInstance().getTowordsResService().downloadAudioFile(requestUrl).execute().body().byteStream();
                        try {
                            //保存音频文件
                            LocalFileUtil.writeInputStreamToFile(inputStream, LocalFileUtil.makeFilePath(PATH_DOWNLOAD, zipFileName));
                        } finally {
                            inputStream.close();
                        }
                    } catch (Exception e) {
                        TopLog.e("下载&保存音频文件失败：" + e.getMessage());
                    }

                    //解压文件
                    LocalFileUtil.unzipAudioZipFile(zipFilePath, PATH_DOWNLOAD);
                    String us = PATH_DOWNLOAD + "us";
                    String uk = PATH_DOWNLOAD + "uk";
                    File sourceUs = new File(us);
                    File sourceUk = new File(uk);
                    File targetUs = new File(PATH_US_SOUND_REVISE);
                    File targetUk = new File(PATH_UK_SOUND_REVISE);
                    try {
                        FileUtils.copyDirectory(sourceUs, targetUs);
                        FileUtils.copyDirectory(sourceUk, targetUk);
                        //解析到解密目录
                        decryptAllReviseWordAudio();
                        LocalFileUtil.clearFolder(PATH_DOWNLOAD);
                        //更新并存储本地系统数据
                        localSystemData.setWordAudioReviseVersion(curLoginUserInfo.getWordAudioReviseVersion());
                        SUserCacheDataManager.getInstance().saveLocalSystemData(localSystemData);
                    } catch (Exception e) {
                        TopLog.e("解压/拷贝音频纠错包失败：" + e.getMessage());
                    }
                });
            }
        } catch (Exception e) {
            TopLog.e("用户数据同步失败[checkAndDownloadReviseWordAudioData]：" + e.getMessage());
        }
    }

    /**
     * Null or empty lists are ignored; the file check itself involves a word lookup and file
     * access, so it runs off the caller's thread.
     */
    public void preCheckAndDownloadWordAudio(List<Integer> senseIdList) {
        if (senseIdList != null && senseIdList.size() > 0) {
            SThreadPoolManager.getInstance().getScheduledExecutorService().execute(() -> checkLocalSoundFileOrDownloadFromOss(senseIdList));
        }
    }

    /**
     * A null callback means no progress reporting, and a null sound type means the user's current
     * US/UK setting.
     */
    public void playWord(String word, boolean forcePlay) {
        playWord(word, forcePlay, null);
    }

    public void playWord(String word, boolean forcePlay, PlayWorldCallback callback) {
        playWord(word, forcePlay, callback, null);
    }

    /**
     * Plays only when auto-play is on or forcePlay is set. A decrypted local copy is played at
     * once; otherwise the callback gets loading, and a background task downloads, decrypts and
     * plays from the decrypt folder, reporting failed if the download returns false.
     */
    public void playWord(String word, boolean forcePlay, PlayWorldCallback callback, String soundType) {
        try {
            if (StringUtils.isNotBlank(word)) {
                if (SUserCacheDataManager.getInstance().isAutoPlaySoundModel() || forcePlay) {
                    File localDecryptWordAudioFile = getLocalDecryptWordAudioFile(word, soundType);
                    // A null result from getLocalDecryptWordAudioFile means no usable local
                    // source, so the word must be fetched.
                    if (localDecryptWordAudioFile == null || !localDecryptWordAudioFile.exists()) {
                        if (callback != null) {
                            callback.loading();
                        }
                        SThreadPoolManager.getInstance().getScheduledExecutorService().execute(() -> {
                            try {
                                boolean result = downloadWordAudioAndDecrypt(word, soundType);
                                if (result) {
                                    readAndPlayAudioFile(getWordFile(word, LocalWordAudioPathEnum.DECRYPT, soundType), callback);
                                } else if (callback != null) {
                                    callback.failed();
                                }
                            } catch (Exception e) {
                                TopLog.e("网络下载并解密播放失败：" + e.getMessage());
                            }
                        });
                    } else {
                        readAndPlayAudioFile(localDecryptWordAudioFile, callback);
                    }
                }
            }
        } catch (Exception e) {
            TopLog.e("播放单词音频失败：" + e.getMessage());
        }
    }

    /**
     * Non-positive ids are ignored without any callback. When the file is missing, it is
     * downloaded on the executor and the method calls itself again, which then finds the file and
     * plays it.
     */
    public void playDefAudio(int defId, PlayWorldCallback callback) {
        if (defId > 0) {
            try {
                File localDefAudioFile = getLocalDefAudioFile(defId);
                if (localDefAudioFile == null || !localDefAudioFile.exists()) {
                    SThreadPoolManager.getInstance().getScheduledExecutorService().execute(() -> {
                        try {
                            boolean result = downloadDefAudioFile(defId);
                            if (result) {
                                playDefAudio(defId, callback);
                            } else if (callback != null) {
                                callback.failed();
                            }
                        } catch (Exception e) {
                            TopLog.e("网络下载并解密播放失败：" + e.getMessage());
                        }
                    });
                } else {
                    readAndPlayAudioFile(localDefAudioFile, callback);
                }
            } catch (Exception e) {
                TopLog.e("播放释义音频失败：" + e.getMessage());
            }
        }
    }

    /**
     * Same download-then-retry pattern as playDefAudio, keyed by sense id and example index; only
     * senseId is range-checked.
     */
    public void playExAudio(int senseId, int exIndex, PlayWorldCallback callback) {
        if (senseId > 0) {
            try {
                File localExAudioFile = getLocalExAudioFile(senseId, exIndex);
                if (localExAudioFile == null || !localExAudioFile.exists()) {
                    SThreadPoolManager.getInstance().getScheduledExecutorService().execute(() -> {
                        try {
                            boolean result = downloadExAudioFile(senseId, exIndex);
                            if (result) {
                                playExAudio(senseId, exIndex, callback);
                            } else if (callback != null) {
                                callback.failed();
                            }
                        } catch (Exception e) {
                            TopLog.e("网络下载并解密播放失败：" + e.getMessage());
                        }
                    });
                } else {
                    readAndPlayAudioFile(localExAudioFile, callback);
                }
            } catch (Exception e) {
                TopLog.e("播放例句音频失败：" + e.getMessage());
            }
        }
    }

    /**
     * Remote URL of the question definition audio for the current sound type, or "" when the id is
     * not positive.
     */
    public String getSenseQuestionDefAudioFilePath(int defId) {
        return defId > 0 ? String.format("%s%s.mp3", isUsSoundType() ? URL_QUESTION_DEF_US_AUDIO : URL_QUESTION_DEF_UK_AUDIO, defId) : "";
    }

    public String getSenseDefAudioFilePath(int defId) {
        return defId > 0 ? String.format("%s%s.mp3", isUsSoundType() ? URL_DEF_US_AUDIO : URL_DEF_UK_AUDIO, defId) : "";
    }

    /**
     * Always points at the first example, e.g. senseId 42 gives the example prefix plus
     * "42_1.mp3".
     */
    public String getSenseExAudioFilePath(int senseId) {
        return senseId > 0 ? String.format("%s%s_1.mp3", isUsSoundType() ? URL_EX_US_AUDIO : URL_EX_UK_AUDIO, senseId) : "";
    }

    /**
     * Like getSenseExAudioFilePath but for any example index; both ids must be positive or "" is
     * returned.
     */
    public String getSenseExAudioFilePath1(int senseId, int exIndex) {
        return senseId > 0 && exIndex > 0 ? String.format("%s%s_%s.mp3", isUsSoundType() ? URL_EX_US_AUDIO : URL_EX_UK_AUDIO, senseId, exIndex) : "";
    }

    //初始化音频文件夹
    public void checkAndMakeSoundFolder() {
        LocalFileUtil.makeRootDirectory(PATH_DOWNLOAD);
        LocalFileUtil.makeRootDirectory(PATH_US_SOUND);
        LocalFileUtil.makeRootDirectory(PATH_UK_SOUND);
        LocalFileUtil.makeRootDirectory(PATH_US_SOUND_DEF);
        LocalFileUtil.makeRootDirectory(PATH_UK_SOUND_DEF);
        LocalFileUtil.makeRootDirectory(PATH_US_SOUND_EX);
        LocalFileUtil.makeRootDirectory(PATH_UK_SOUND_EX);
        LocalFileUtil.makeRootDirectory(PATH_US_SOUND_REVISE);
        LocalFileUtil.makeRootDirectory(PATH_UK_SOUND_REVISE);
        LocalFileUtil.makeRootDirectory(PATH_US_SOUND_DECRYPT);
        LocalFileUtil.makeRootDirectory(PATH_UK_SOUND_DECRYPT);
    }

    // 解密所有 revise 音频
    private void decryptAllReviseWordAudio() {
        decryptAndCopyAudioFiles(PATH_US_SOUND_REVISE, PATH_US_SOUND_DECRYPT);
        decryptAndCopyAudioFiles(PATH_UK_SOUND_REVISE, PATH_UK_SOUND_DECRYPT);
    }

    // 解密并拷贝音频文件
    private void decryptAndCopyAudioFiles(String reviseDirPath, String decryptDirPath) {
        try {
            File dir = new File(reviseDirPath);
            if (dir.isDirectory()) {
                File[] listFiles = dir.listFiles();
                for (File file : listFiles) {
                    String filePath = decryptDirPath + file.getName();
                    File newFile = new File(filePath);
                    if (!newFile.exists()) {
                        newFile.createNewFile();
                    }
                    decryptSoundFileAndSave(file, newFile);
                    TopLog.i("[音频纠错解密]" + file.getName());
                }
            }
        } catch (Exception e) {
            TopLog.e("解密并拷贝音频文件失败：" + e.getMessage());
        }
    }

    // 读取音频文件并播放
    private void readAndPlayAudioFile(File file, PlayWorldCallback callback) throws Exception {
        if (file != null && file.exists()) {
            ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            try {
                play(file, pfd, callback);
            } finally {
                pfd.close();
            }
        } else if (callback != null) {
            callback.failed();
        }
    }

    //获取本地解密过的音频文件
    private File getLocalDecryptWordAudioFile(String word, String soundType) throws Exception {
        File decryptWordFile = getWordFile(word, LocalWordAudioPathEnum.DECRYPT, soundType);
        if (decryptWordFile != null && decryptWordFile.exists()) {
            return decryptWordFile;
        }
        File reviseWordFile = getWordFile(word, LocalWordAudioPathEnum.REVISE, soundType);
        File originWordFile = getWordFile(word, LocalWordAudioPathEnum.ORIGIN, soundType);
        //判断本地是否有纠错文件
        if (reviseWordFile == null || reviseWordFile.exists() || (originWordFile == null || originWordFile.exists())) {
            decryptWordFile.createNewFile();
            decryptLocalAudioFile(word, decryptWordFile, soundType);
            return decryptWordFile;
        }
        return null;
    }

    // 检查本地语音文件
    private void checkLocalSoundFileOrDownloadFromOss(List<Integer> needCheckSenseIdList) {
        try {
            if (needCheckSenseIdList != null && needCheckSenseIdList.size() > 0) {
                List<String> needDownloadAudioList = new ArrayList<>();
                List<String> wordListBySenseIdList = SCollinsBasicDataManager.getInstance().getWordListBySenseIdList(needCheckSenseIdList);
                String soundDataFolder = SUserCacheDataManager.getInstance().checkCurSoundType(SoundTypeEnum.US) ? PATH_US_SOUND : PATH_UK_SOUND;
                for (String checkWord : wordListBySenseIdList) {
                    File checkFile = new File(String.format("%s%s.mp3", soundDataFolder, getWordBody4AudioFile(checkWord)));
                    if (!checkFile.exists()) {
                        needDownloadAudioList.add(checkWord);
                    }
                }
                if (needDownloadAudioList.size() > 0) {
                    checkAndMakeSoundFolder();
                    SThreadPoolManager.getInstance().getScheduledExecutorService().execute(() -> {
                        for (String word : needDownloadAudioList) {
                            downloadWordAudioAndDecrypt(word);
                        }
                    });
                }
            }
        } catch (Exception e) {
            TopLog.e("检查本地或从网络下载单词音频文件失败：" + e.getMessage());
        }
    }

    private void downloadWordAudioAndDecrypt(String word) {
        downloadWordAudioAndDecrypt(word, null);
    }

    //下载解密并保存单词音频
    private boolean downloadWordAudioAndDecrypt(String word, String voiceType) {
        if (StringUtils.isNotBlank(word)) {
            try {
                String fileWordBody = getWordBody4AudioFile(word);
                //判断用户当前语音类型
                boolean isUsType = voiceType == null ? SUserCacheDataManager.getInstance().checkCurSoundType(SoundTypeEnum.US) : voiceType.equals(SoundTypeEnum.US.getCode());
                String fileResUrl = isUsType ? URL_WORD_US_AUDIO : URL_WORD_UK_AUDIO;
                String fileFolder = isUsType ? PATH_US_SOUND : PATH_UK_SOUND;
                String fileRequestUrl = String.format("%s%s.mp3", fileResUrl, fileWordBody);
                String fileSaveName = String.format("%s.mp3", fileWordBody);

                //下载并保存音频文件
                downloadAndSaveAudioFile(fileRequestUrl, fileFolder, fileSaveName);

                //解密音频
                String savedFilePath = String.format("%s%s", (isUsType ? PATH_US_SOUND_DECRYPT : PATH_UK_SOUND_DECRYPT), fileSaveName);
                File wordAudioFile = new File(savedFilePath);
                if (!wordAudioFile.exists()) {
                    wordAudioFile.createNewFile();
                    decryptLocalAudioFile(fileWordBody, wordAudioFile, voiceType);
                }

                TopLog.i(String.format("音频已下载[%s][%s]", isUsType ? SoundTypeEnum.US : SoundTypeEnum.UK, fileSaveName));
                return true;
            } catch (Exception e) {
                TopLog.e("下载&保存音频文件失败：");
            }
        }
        return false;
    }

    //下载释义音频文件
    public boolean downloadDefAudioFile(int defId) {
        try {
            boolean isUsType = SUserCacheDataManager.getInstance().checkCurSoundType(SoundTypeEnum.US);
            String fileRequestUrl = String.format("%s%d.mp3", isUsType ? URL_DEF_US_AUDIO : URL_DEF_UK_AUDIO, defId);
            String fileFolder = isUsType ? PATH_US_SOUND_DEF : PATH_UK_SOUND_DEF;
            String fileSaveName = defId + ".mp3";

            downloadAndSaveAudioFile(fileRequestUrl, fileFolder, fileSaveName);
            return true;
        } catch (Exception e) {
            TopLog.e("下载释义音频文件失败：" + e.getMessage());
        }
        return false;
    }

    //下载推断音频文件
    public boolean downloadFillOutAudioFile(int senseId) {
        try {
            boolean isUsType = SUserCacheDataManager.getInstance().checkCurSoundType(SoundTypeEnum.US);
            String fileRequestUrl = getSenseQuestionDefAudioFilePath(senseId);
            String fileFolder = isUsType ? PATH_US_SOUND_FILL : PATH_UK_SOUND_FILL;
            String fileSaveName = senseId + ".mp3";
            downloadAndSaveAudioFile(fileRequestUrl, fileFolder, fileSaveName);
            return true;
        } catch (Exception e) {
            TopLog.e("下载推断题目文件失败：" + e.getMessage());
        }
        return false;
    }

    //下载例句音频文件
    public boolean downloadExAudioFile(int senseId, int exIndex) {
        try {
            boolean isUsType = SUserCacheDataManager.getInstance().checkCurSoundType(SoundTypeEnum.US);
            String fileRequestUrl = String.format("%s%d_%d.mp3", isUsType ? URL_EX_US_AUDIO : URL_EX_UK_AUDIO, senseId, exIndex);
            String fileFolder = isUsType ? PATH_US_SOUND_EX : PATH_UK_SOUND_EX;
            String fileSaveName = String.format("%d_%d.mp3", senseId, exIndex);
            downloadAndSaveAudioFile(fileRequestUrl, fileFolder, fileSaveName);
            return true;
        } catch (Exception e) {
            TopLog.e("下载例句音频文件失败：" + e.getMessage());
        }
        return false;
    }

    //下载并保存音频文件
    private void downloadAndSaveAudioFile(String fileRequestUrl, String fileFolder, String fileSaveName) throws Exception {
        InputStream inputStream = STowordsServiceManager.getInstance().getTowordsResService().downloadAudioFile(fileRequestUrl).execute().body().byteStream();
        if (inputStream != null) {
            try {
                LocalFileUtil.writeInputStreamToFile(inputStream, LocalFileUtil.makeFilePath(fileFolder, fileSaveName));
            } finally {
                inputStream.close();
            }
        }
    }

    //解密本地文件并自动保存
    private void decryptLocalAudioFile(String word, File decryptFile, String voiceType) {
        try {
            if (StringUtils.isNotBlank(word)) {
                File reviseWord = getWordFile(word, LocalWordAudioPathEnum.REVISE, voiceType);
                File originWord = getWordFile(word, LocalWordAudioPathEnum.ORIGIN, voiceType);
                //判断本地是否有纠错文件
                if (reviseWord.exists()) {
                    decryptSoundFileAndSave(reviseWord, decryptFile);
                } else if (originWord.exists()) {
                    decryptSoundFileAndSave(originWord, decryptFile);
                }
            }
        } catch (Exception e) {
            TopLog.e("解密单词音频文件并保存失败：" + e.getMessage());
        }
    }

    //解密音频文件并保存
    private void decryptSoundFileAndSave(File encryptFile, File decryptFile) {
        if (encryptFile != null && decryptFile != null) {
            try {
                InputStream inputStream = new FileInputStream(encryptFile);
                byte[] encryptBytes;
                try {
                    encryptBytes = IOUtils.toByteArray(inputStream);
                } finally {
                    inputStream.close();
                }
                byte[] decryptBytes = decrypt(encryptBytes);
                FileOutputStream fileOutputStream = new FileOutputStream(decryptFile);
                try {
                    fileOutputStream.write(decryptBytes);
                } finally {
                    fileOutputStream.close();
                }
                TopLog.i("解密文件地址：%s", decryptFile.getAbsolutePath());
            } catch (Exception e) {
                TopLog.e("解密音频文件失败：" + e.getMessage());
            }
        }
    }

    //解密音频文件
    private byte[] decrypt(byte[] encryptBytes) {
        byte[] decryptBytes = encryptBytes.clone();
        int byteLength = decryptBytes.length;
        // 将加密字节数组的内容进行位置交换
        for (int i = 0; i < swizzlingMap.length; i += 2) {
            if (swizzlingMap[i] < byteLength && swizzlingMap[i + 1] < byteLength) { // 不能超过字节数组的大小
                byte temp = decryptBytes[swizzlingMap[i]];
                decryptBytes[swizzlingMap[i]] = decryptBytes[swizzlingMap[i + 1]];
                decryptBytes[swizzlingMap[i + 1]] = temp;
            }
        }
        // 将各个字节依次与 xorBytes 循环异或
        int xorBytesSize = xorBytes.length;
        // Cyclic key: with the five-entry key, byte 7 is XORed with entry 7 % 5 = 2.
        for (int i = 0; i < decryptBytes.length; i++) {
            decryptBytes[i] ^= xorBytes[i % xorBytesSize];
        }
        // 返回解密后的内容
        return decryptBytes;
    }

    /**
     * Builds the path of a word's mp3 in the origin, decrypt or revise folder for the chosen sound
     * type; it returns null only when flag matches none of the three.
     */
    private File getWordFile(String word, LocalWordAudioPathEnum flag, String voiceType) {
        String path = "";
        boolean isUs = voiceType == null ? isUsSoundType() : voiceType.equals(SoundTypeEnum.US.getCode());
        if (LocalWordAudioPathEnum.ORIGIN == flag) {
            path = isUs ? PATH_US_SOUND : PATH_UK_SOUND;
        } else if (LocalWordAudioPathEnum.DECRYPT == flag) {
            path = isUs ? PATH_US_SOUND_DECRYPT : PATH_UK_SOUND_DECRYPT;
        } else if (LocalWordAudioPathEnum.REVISE == flag) {
            path = isUs ? PATH_US_SOUND_REVISE : PATH_UK_SOUND_REVISE;
        }

        if (StringUtils.isNotBlank(path)) {
            String fileSaveName = String.format("%s%s.mp3", path, getWordBody4AudioFile(word));
            return new File(fileSaveName);
        }
        return null;
    }

    private boolean isUsSoundType() {
        return SUserCacheDataManager.getInstance().checkCurSoundType(SoundTypeEnum.US);
    }

    /**
     * Synchronized so overlapping calls from the UI and executor threads do not drive the shared
     * player at once. reset stops any current clip before the new data source is loaded, and
     * prepare runs synchronously.
     */
    private synchronized void play(File file, ParcelFileDescriptor pfd, PlayWorldCallback callback) {
        try {
            if (pfd != null) {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                mediaPlayer.reset();
                mediaPlayer.setDataSource(pfd.getFileDescriptor());
                mediaPlayer.prepare();
                // PlaybackParams needs API 23 or higher; on older devices audio plays at normal
                // speed whatever audioSpeed is.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.audioSpeed != 1f) {
                    mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(this.audioSpeed));
                }
                mediaPlayer.start();
                if (callback != null) {
                    callback.play();
                }
                mediaPlayer.setOnCompletionListener(player -> {
                    if (callback != null) {
                        callback.success();
                    }
                });
                mediaPlayer.setOnErrorListener((player, what, extra) -> {
                    if (callback != null) {
                        callback.failed();
                    }
                    // Returning false leaves the error unhandled, so MediaPlayer goes on to call
                    // the completion listener as well.
                    return false;
                });
            } else if (callback != null) {
                callback.failed();
            }
        } catch (Exception e) {
            TopLog.e("播放出错:" + e.getMessage() + " " + file.getName());
            // A data source failure on the descriptor deletes the local file so the next request
            // rebuilds or downloads it. The player is then released so the next play starts with a
            // fresh MediaPlayer.
            if (e.getMessage() != null && e.getMessage().contains("setDataSourceFD")) {
                if (file != null) {
                    TopLog.e(file.delete());
                }
            }
            releaseMediaPlayer();
            if (callback != null) {
                callback.failed();
            }
        }
    }

    /**
     * Stops only a playing player, since stop in other states can throw, then releases it. The
     * field is nulled even when release throws, so play always creates a new player afterwards.
     */
    public synchronized void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            } catch (Exception e) {
                TopLog.e("内部播放器释放错误：" + e.getMessage());
            }
            mediaPlayer = null;
        }
    }

    /**
     * Trims, lower-cases and turns each single space into an underscore, e.g. "New  York" becomes
     * "new__york".
     */
    private String getWordBody4AudioFile(String word) {
        return word.trim().toLowerCase().replaceAll(" ", "_");
    }

    //获取本地释义音频
    public File getLocalDefAudioFile(int defId) {
        boolean isUsType = SUserCacheDataManager.getInstance().checkCurSoundType(SoundTypeEnum.US);
        String savedFilePath = String.format("%s%s.mp3", (isUsType ? PATH_US_SOUND_DEF : PATH_UK_SOUND_DEF), defId);
        return new File(savedFilePath);
    }

    //获取本地例句音频
    public File getLocalExAudioFile(int senseId, int exIndex) {
        boolean isUsType = SUserCacheDataManager.getInstance().checkCurSoundType(SoundTypeEnum.US);
        String savedFilePath = String.format("%s%d_%d.mp3", (isUsType ? PATH_US_SOUND_EX : PATH_UK_SOUND_EX), senseId, exIndex);
        return new File(savedFilePath);
    }

    public File getLocalFILLAudioFile(int defId) {
        boolean isUsType = SUserCacheDataManager.getInstance().checkCurSoundType(SoundTypeEnum.US);
        String savedFilePath = String.format("%s%s.mp3", (isUsType ? PATH_US_SOUND_FILL : PATH_UK_SOUND_FILL), defId);
        return new File(savedFilePath);
    }

    /**
     * Delivers the local fill-in audio path when present. Offline it reports an error message;
     * otherwise it downloads on the executor and calls itself again to deliver the path, so the
     * callback may run on a background thread. Non-positive ids get onError(null).
     */
    public void checkAndGetFillOutLocalAudioFile(int senseId, MyCallBackWithData<String> callBackWithData) {
        if (senseId > 0) {
            File localSenseAudioFile = getLocalFILLAudioFile(senseId);
            if (localSenseAudioFile != null && localSenseAudioFile.exists()) {
                callBackWithData.onSuccess(localSenseAudioFile.getPath());
            } else {
                if (NetworkUtil.isNoSignal() && callBackWithData != null) {
                    callBackWithData.onError("整句发音需在线合成，请联网后再试");
                    return;
                }
                SThreadPoolManager.getInstance().getScheduledExecutorService().execute(() -> {
                    boolean result = downloadFillOutAudioFile(senseId);
                    if (result) {
                        checkAndGetFillOutLocalAudioFile(senseId, callBackWithData);
                    } else if (callBackWithData != null) {
                        callBackWithData.onError(null);
                    }
                });
            }
        } else if (callBackWithData != null) {
            callBackWithData.onError(null);
        }
    }
}
