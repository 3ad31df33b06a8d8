/*
 * Turns the user's sound setting and a book's offline audio zip size into display text or a byte
 * count. The zip size is megabyte text parsed by StrUtil.getFloatFromStr, so unreadable values
 * count as 0. WORD_AUDIO_ZIP_FILE_SIZE_MB is added for the unpacked audio.
 */
package com.brabevel.util;

import com.brabevel.enums.SoundTypeEnum;
import com.brabevel.module.SUserBookManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.realm.model.BookInfo;

public class UserBookUtil {
    // 单个词书音频压缩包额外占用的大小（MB）
    private static Integer WORD_AUDIO_ZIP_FILE_SIZE_MB = 40;

    /**
     * 获取当前用户的音频模式，返回美音还是英音文字
     */
    public static String getCurSoundTypeText() {
        return SUserCacheDataManager.getInstance().checkCurSoundType(SoundTypeEnum.US) ? "美音" : "英音";
    }

    /**
     * 以 0.02Mb 格式返回词书音频大小
     */
    public static String getBookWordAudioZipSizeText(BookInfo curBookInfo) {
        // The conditional covers the whole sum, so a null book shows "0.00 Mb" without the extra
        // 40, while "12.5" shows "52.50 Mb".
        float wordAudioZipSize = curBookInfo == null ? 0 : StrUtil.getFloatFromStr(curBookInfo.getWordAudioZipSize())
                                 // 额外增加该词书全部解压之后的本地占用空间
                                 + WORD_AUDIO_ZIP_FILE_SIZE_MB;

        return String.format("%.2f Mb", wordAudioZipSize);
    }

    /**
     * 获取词书离线音频压缩包大小，注意这里返回的是字节单位
     * @param isIncludeExtraZipSize 表示是否加上词书占用单词音频体积的空间
     * @param bookId 词书id
     */
    public static long getBookWordAudioZipFileByteSize(int bookId, boolean isIncludeExtraZipSize) {
        // A non-positive or unknown book id gives 0. With the extra included, "12.5" MB becomes
        // 52.5 × 1048576 = 55050240 bytes, and the long cast drops any fraction.
        if (bookId > 0) {
            BookInfo curBookInfo = SUserBookManager.getInstance().getBookInfoByBookId(bookId);
            if (curBookInfo != null) {
                // 词书的zip体积大小
                float wordAudioZipSize = StrUtil.getFloatFromStr(curBookInfo.getWordAudioZipSize());
                if (isIncludeExtraZipSize) {
                    // 额外增加该词书全部解压之后的本地占用空间
                    wordAudioZipSize += WORD_AUDIO_ZIP_FILE_SIZE_MB;
                }

                float wordAudioZipFileByteSize = wordAudioZipSize * 1024 * 1024;
                return ((long)wordAudioZipFileByteSize);
            }
        }
        return 0;
    }
}
