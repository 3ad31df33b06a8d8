/*
 * Asks the user to confirm turning sound off, using a dialog that cannot be dismissed except
 * through its two buttons, and reports the choice through AlertDialogListener. Confirming clears
 * the global Sound.soundOpen flag and saves the off setting in LocalSetting. Cancelling only calls
 * the listener with false.
 */
package com.brabevel.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.brabevel.perference.LocalSetting;
import com.brabevel.sound.Sound;

public class SettingHelper
{

    public interface AlertDialogListener
    {
        void onConfirm( boolean confirm );
    }

    public static void askSoundNo( Context context , AlertDialogListener listener )
    {
        AlertDialog.Builder ad = new AlertDialog.Builder( context );
        // Not cancelable, so the back key and outside taps cannot close the dialog, and the
        // listener is reached only from a button.
        ad.setCancelable( false );
        String title  = "真的关闭声音?";
        ad.setTitle(title);
        ad.setMessage("关闭声音将大幅度影响学习质量，严重不推荐" );
        ad.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // The in-memory flag is cleared before the listener runs, so the listener already
                // sees sound as off.
                Sound.soundOpen = false;
                listener.onConfirm( true );
                LocalSetting.setConfig( LocalSetting.ConfigName.C_HAS_SOUND , false );
            }
        });
        ad.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                listener.onConfirm( false );
            }
        });
        ad.show();
    }

}
