/*
 * Plays word pronunciations stored as mp3 entries in a per-book zip pack, falling back to single
 * files in external storage and downloading missing ones. Inst() keeps one shared instance and
 * rebuilds it when Book.id or the accent changes. pronounceFromZip asks getFD for audio. getFD
 * reuses the last file or calls getCacheFile, which copies a zip entry or local file into a
 * temporary cache file, unscrambling the bytes for the US accent. The resulting file descriptor is
 * then fed to a MediaPlayer, and hisWord, hisPoly and hisFile remember the last lookup.
 */
package com.brabevel.sound;

import android.media.MediaPlayer;
import android.support.annotation.Nullable;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;
import com.brabevel.book.Book;
import com.brabevel.logs.TLog;
import com.brabevel.perference.TEnviroment;
import com.brabevel.recite.SoundZipDownloader;
import com.brabevel.upschool.api.UserApi;
import com.brabevel.upschool.service.DownloadCallback;
import com.brabevel.upschool.service.GetFDCallback;
import com.brabevel.util.Constants;
import com.brabevel.util.IFactory;
import com.brabevel.util.log.TopLog;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;

public class Sound
{

    /**
     * Global sound switch, cleared when the user confirms turning sound off in settings.
     */
    public static boolean soundOpen = true;

    /**
     * Temp file produced for the last looked-up hisWord and hisPoly. hasSound and getFD
     * short-circuit on a match, and null means that lookup failed or its file turned out bad.
     */
    private File hisFile;

    private String hisWord = "";

    private int hisPoly;

    /**
     * Run after playback finishes or errors, and set through setMediaComplete.
     */
    private IFactory.IWorker mMediaCompleteWorker;

    private MediaPlayer mMediaPlayer;

    /**
     * The accent and book id this instance was built for. Inst() compares them with the current
     * values to decide whether to rebuild.
     */
    private boolean _isUs;

    private int _bid;

    private static Sound _sound;

    /**
     * Open sound pack, or null when the pack file was missing or failed to open. In that case
     * every zip lookup returns null.
     */
    private ZipFile _zipFile;

    /**
     * Byte positions in pairs: each even index and the odd index after it are swapped by decrypt,
     * for example 0 with 100.
     */
    private static final int[] swizzlingMap = new int[] {0,100,  1,200,  2,300,  3,400,  4,500,  5,123,  6,432,  7,456,  8,643,  9,765};
    // XOR key applied after swizzling
    private static final byte[] xorBytes = new byte[] {0x00, 0x00, 0x00, 0x00, 0x00};

    /**
     * Opens the pack only if its file exists, so a missing file leaves _zipFile null. An
     * IOException while opening deletes the pack file from disk.
     */
    public Sound(int bookid)
    {

        _bid = bookid;
        _isUs = Sound.isUs() ;

        try
        {
            File file = SoundZipDownloader.getZipFile(_bid, _isUs);
            if (file.exists())
            {
                _zipFile = new ZipFile(file);
                TopLog.e("语音包已存在直接获取 " + _bid);
            }
            else {
                TopLog.e("语音包不存在" + _bid);
            }
        }
        catch (IOException e)
        {
            Log.e( "error","some thing error", e);
            this.delete();
           TLog.d( "语音","加载语音包失败 " + _bid + "\n"+Log.getStackTraceString(e));
        }
    }


    /**
     * Example: with Book.id 3 and a US instance cached, changing Constants.accent away from 1
     * makes isUs() false. The old zip is then closed and a new Sound(3) opens the non-US pack.
     */
    public static Sound Inst()
    {
        if( _sound == null || _sound._bid != Book.id || _sound._isUs != isUs() )
        {
            if( _sound != null )
            {
                // Only the previous zip is closed here; its MediaPlayer is not released.
                closeZip( _sound._zipFile );
            }
            _sound = new Sound( Book.id );
        }
        return _sound;
    }

    private static void closeZip(ZipFile zip)
    {
        if( zip != null )
        {
            try
            {
                zip.close();
            }
            catch (IOException e)
            {
                Log.e( "error","some thing error", e);
            }
        }
    }


    public static String getBodyWithPoly(String word, int polyphone) {
        // Example: ("read", 2) gives "read(2)", while a polyphone of 0 or less returns the word
        // unchanged.
        return polyphone > 0 ? word + "(" + polyphone + ")" : word;
    }


    public static String getFilePath(String word, boolean isUs)
    {
        // The directory is the word's first character, with a "sounds_US/" prefix for the US
        // accent: "apple" gives "sounds_US/a" or just "a". An empty word throws here.
        return (isUs ? "sounds_US/" : "") + word.charAt(0);
    }

    /**
     *
     * @param word
     * @param isUs
     * @return 文件路径+ 文件名
     */
    public static String getFileName(String word, boolean isUs)
    {
        // Example: "Apple" with US gives "sounds_US/a/-$-apple.mp3", and without US gives
        // "a/apple.mp3".
        String s = word.toLowerCase();
        String res = getFilePath(s, isUs) + "/";
        res +=  isUs ? ("-$-" + s) : s;
        return res + ".mp3";
    }

    public static boolean isUs()
    {
        return Constants.accent == 1;
    }

    /**
     * The new zip is opened before the old one is closed. If opening fails, the old zip stays in
     * place and the pack file on disk is deleted.
     */
    public void reload()
    {
        try
        {
            ZipFile old = this._zipFile;
            this._zipFile = new ZipFile(SoundZipDownloader.getZipFile(_bid, _isUs));
            closeZip(old);
            TopLog.e("语音包已存在直接,获取 " + _bid);
        }
        catch (IOException e)
        {
            Log.e("error","some thing error", e);
            this.delete();
            Log.e( "TWA","加载语音包失败 " + _bid);
        }
    }

    /**
     * Removes only the pack file on disk; an open _zipFile is left as is.
     */
    public void delete()
    {
        try
        {
            File bf = SoundZipDownloader.getZipFile(_bid, _isUs);
            bf.delete();
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
    }


    /**
     * 有音频则true
     *
     */
    public boolean hasSound(String word, int polyphone)
    {
        try
        {
            // A cache hit answers from hisFile alone, without touching the zip or the disk.
            if( hisWord.equals(word) && hisPoly == polyphone )
            {
                return hisFile != null;
            }
            String body = Sound.getBodyWithPoly(word.toLowerCase(), polyphone);
            String name = getFileName(body, _isUs);
            // Zip entry names drop everything up to the first slash: "sounds_US/a/-$-apple.mp3" is
            // looked up as "a/-$-apple.mp3", and "a/apple.mp3" as "apple.mp3".
            String zipName = name.substring( name.indexOf( "/" ) + 1 );
            File file = new File(TEnviroment.getExternalFilesDir(), name);
            ZipEntry zipEntry = getSoundFromLocalZip(zipName);
            // True if either the zip entry or the loose file in external storage exists. Any
            // exception counts as no sound.
            return zipEntry != null || file.exists();
        }
        catch (Exception e)
        {
            Log.e( "error","some thing error", e);
        }
        return false;
    }

    /**
     * 删除已有的本地语音文件，并按需下载单个语音到外部存储目录
     *
     */
    public void hasSoundAndDownload(String word, int polyphone , boolean focuse ,  @Nullable final DownloadCallback callback)
    {
        String body = Sound.getBodyWithPoly(word.toLowerCase(), polyphone);
        String name = getFileName(body, _isUs);

        // Creates the same directory layout that getFileName uses under the external files dir,
        // then removes any existing loose file before a download.
        final File path = new File(TEnviroment.getExternalFilesDir(), Sound.getFilePath(body, _isUs));
        if (!path.exists() || !path.isDirectory()) {
            path.mkdirs();
        }
        final File file = new File(TEnviroment.getExternalFilesDir(), name);
        if( file.exists() )
        {
            file.delete();
        }

        //开始下载文件
        if(  focuse || (_zipFile == null  && !file.exists() ) )
        {
            TopLog.e("开始下载单个语音 --- " + name + " 下载到的路径为 " + file.getAbsolutePath());
            // The server path differs from the local one for the US accent:
            // "sounds_US/a/-$-apple.mp3" becomes "sound/collins/a/-$-apple.mp3". Non-US names have
            // no such prefix and pass through unchanged.
            String newUrl = name.replaceFirst("sounds_US", "sound/collins");
            TopLog.e("换后的URL!!!! - ---   " + newUrl );
            UserApi.downLoadFile(newUrl ,file, callback);
        }
    }


    public void getFD( final String word, final int polyphone , final GetFDCallback callback) {

        // On a cache hit, the cached file is reopened and its descriptor is passed on with a null
        // File.
        if( word.equals( hisWord ) && polyphone == hisPoly && hisFile != null )
        {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(hisFile);
                callback.success( fis.getFD(), null);
            } catch (IOException e) {
                e.printStackTrace();
                TopLog.e(e.getMessage());
                callback.failed();
            } finally {
                // The stream is closed as soon as callback.success returns, so the callback must
                // use the descriptor before returning.
                IOUtils.closeQuietly(fis);
            }

        }else {
            getCacheFile(word, polyphone, new DownloadCallback() {
                @Override
                public void success(File file) {
                    if(file == null) {
                        callback.failed();
                    }
                    else{
                        // The cache is updated only on a successful lookup, before the descriptor
                        // is handed out.
                        hisFile = file;
                        hisWord = word;
                        hisPoly = polyphone;
                        FileInputStream fis = null;
                        try {
                            fis = new FileInputStream(hisFile);
                            callback.success( fis.getFD(), file);
                        } catch (IOException e) {
                            e.printStackTrace();
                            TopLog.e(e.getMessage());
                            callback.failed();
                        } finally {
                            IOUtils.closeQuietly(fis);
                        }
                    }
                }
                @Override
                public void failed() {
                    // hisFile is cleared but hisWord is kept, so a later hasSound for the same
                    // word returns false.
                    hisFile = null;
                    callback.failed();
                }
            });
        }
    }


    private void getCacheFile(String word, int polyphone, DownloadCallback callback)
    {
        try
        {

            // Order of sources: zip entry, then loose file, else a forced download is started
            // without a callback and failure is reported right away.
            String body = Sound.getBodyWithPoly( word.toLowerCase(), polyphone);
            String fname = Sound.getFileName(body, _isUs);
            String newFname  = fname.substring( fname.indexOf( "/" ) + 1 );
            ZipEntry sound = getSoundFromLocalZip( newFname );

            if( sound != null )
            {
                InputStream is = _zipFile.getInputStream( sound );
                File f = decryptSoundFile(is);
                callback.success( f );
                if( f != null )
                {
                    TopLog.e("从压缩包读取并解密语音" + f.getAbsolutePath());
                }
            }
            else
            {
                File f = new File(TEnviroment.getExternalFilesDir(), fname);
                TopLog.e("准备从文件读取语音" + f.getAbsolutePath());
                if (f.exists())
                {
                    TopLog.e("本地语音文件存在，开始解密并播放");
                    if( callback != null )
                    {
                        callback.success(decryptSoundFile(new FileInputStream(f)));
                    }

                }
                else {
                    TopLog.e("本地语音文件不存在，开始下载");
                    downLoadSingleSound(word, polyphone, null);
                    if (callback != null) {
                        callback.failed();
                    }
                }
            }
        }
        catch (Exception e)
        {
            TopLog.e( "本地语音文件不存在，开始下载" );
            downLoadSingleSound( word, polyphone, null );
            if( callback != null )
            {
                callback.failed();
            }
        }
    }

    /**
     * Scans every entry linearly and compares full names exactly. Returns null when there is no
     * pack or no match.
     */
    public ZipEntry getSoundFromLocalZip( String filename )
    {
        ZipEntry sound = null;
        if( _zipFile != null )
        {
            Enumeration entys = _zipFile.entries();
            while ( entys.hasMoreElements() )
            {
                ZipEntry s = (ZipEntry) entys.nextElement();
                if ( s.getName().equals( filename ) )
                {
                    sound = s;
                    break;
                }
            }
        }
        return sound;
    }


    /**
     * Always forces the download, which also deletes any existing loose file first.
     */
    private void downLoadSingleSound( String word, int polyphone , DownloadCallback callback )
    {
        hasSoundAndDownload( word, polyphone, true, callback );
    }

    /**
     * If getFD fails, nothing happens; only a successful lookup leads to playback.
     */
    public void pronounceFromZip( final String word, int polyphone)
    {
        TopLog.e("开始播放声音--");
        getFD(word, polyphone, new GetFDCallback() {
            @Override
            public void success(FileDescriptor fd, File file) {
                try
                {
                    // Any previous player is released before a new one is created, so only one is
                    // held at a time.
                    pronounceRelease();
                    if (fd != null)
                    {
                        TopLog.e("播放声音--");
                        mMediaPlayer = new MediaPlayer();
                        mMediaPlayer.setDataSource( fd );
                        mMediaPlayer.prepare();
                        mMediaPlayer.start();
                        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                        {
                            @Override
                            public void onCompletion(MediaPlayer arg0) {
                                pronounceComplete();
                            }
                        });
                        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
                        {
                            @Override
                            public boolean onError(MediaPlayer player, int arg1,int arg2) {
                                pronounceComplete();
                                return false;
                            }
                        });
                    }
                }
                catch (Exception e)
                {
                    // A file that cannot be played is reported along with its word. hisFile is
                    // cleared so the next request rebuilds the cache file, and the bad temp file
                    // is deleted.
                    CrashReport.postCatchedException( new Throwable( "语音文件有问题 ---  " + word ) );
                    hisFile = null;
                    if( file != null )
                    {
                        file.delete();
                    }
                    TopLog.e("error", "some thing error",e.getMessage() );
                }
            }
            @Override
            public void failed() { }
        });
    }

    public boolean isPlaying()
    {
        // mMediaPlayer 可能为空或处于非法状态，出现异常时视为未播放
        boolean isPlaying = false;
        try{
            isPlaying = mMediaPlayer.isPlaying();
        }catch (Exception e)
        {

        }

        return  isPlaying;
    }

    /**
     * Stops the player only if it is playing, because isPlaying can throw in some states. release
     * always runs, and the field is cleared so pronounceComplete skips a player that is already
     * released.
     */
    private void pronounceRelease() {
        if (mMediaPlayer != null) {

            boolean isPlaying = false;
            try{
               isPlaying = mMediaPlayer.isPlaying();
            }catch (Exception e)
            {

            }
            if (isPlaying) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            TopLog.e("mediaplayer播放前确保已释放资源");
            mMediaPlayer = null;
        }
    }

    /**
     * Runs on completion or error: it resets and releases the player, then calls the completion
     * worker even if no player was held.
     */
    private void pronounceComplete() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            TopLog.e("mediaplayer播放完成，释放资源");
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        if (mMediaCompleteWorker != null) {
            mMediaCompleteWorker.dowork();
        }
    }

    public void setMediaComplete(IFactory.IWorker w) {
        mMediaCompleteWorker = w;
    }

    public void unsetMediaComplete() {
        mMediaCompleteWorker = null;
    }

    /**
     * Reads the whole stream into memory and unscrambles it only for the current accent setting.
     * It writes the bytes to a new temp file in the cache dir, creating a new file on each call,
     * and returns null on an IOException.
     */
    private File decryptSoundFile(InputStream fis)
    {
        try
        {
            byte[] encrypted;
            if (isUs()) {
                encrypted = decrypt( IOUtils.toByteArray(fis) );
            } else {
                encrypted = IOUtils.toByteArray(fis);
            }
            fis.close();
            File file = File.createTempFile( "__AUDIO_", ".mp3", TEnviroment.getCacheDir() );
            FileOutputStream fileOutputStream = new FileOutputStream( file );
            fileOutputStream.write( encrypted );
            fileOutputStream.close();
            return file;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Works on a copy, so the caller's array stays unchanged. A pair is swapped only if both
     * positions lie inside the data: for 300 bytes, (0,100), (1,200) and (5,123) swap and the
     * other seven pairs are skipped. Every byte is then XORed with the key byte at its position
     * modulo the key length.
     */
    private byte[] decrypt( byte[] encryptedData )
    {
        byte[] _encryptedData = encryptedData.clone();

        int dataLength = _encryptedData.length;
        for (int i = 0; i <  swizzlingMap.length; i += 2)
        {
            if (  swizzlingMap[i] < dataLength && swizzlingMap[i + 1] < dataLength)
            {
                byte temp = _encryptedData[ swizzlingMap[i]];
                _encryptedData[ swizzlingMap[i]] = _encryptedData[ swizzlingMap[i + 1]];
                _encryptedData[ swizzlingMap[i + 1]] = temp;
            }
        }

        int bytesLength = xorBytes.length;
        for(int i=0; i < _encryptedData.length; i++)
        {
            _encryptedData[i] ^= xorBytes[   i  %   bytesLength ];
        }
        return _encryptedData;
    }

}
