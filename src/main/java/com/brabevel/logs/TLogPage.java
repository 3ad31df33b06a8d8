/*
 * Shows the log text held by the TLog singleton in a scrolling view, with a command field below
 * it. Pressing Enter sends the typed text to TLog.doCmd and appends the reply. A null reply clears
 * the hit state and closes the page.
 */
package com.brabevel.logs;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brabevel.R;

public class TLogPage extends Activity {
	private TextView _txvLog;
	private ScrollView _slvLog;
	private EditText _etxCmd;
	
	private TLog _tlog = TLog.Instant();
		
	@Override 
	protected void onCreate(Bundle savedInstanceState){
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.log_view);
	    _txvLog = (TextView)findViewById(R.id.txvLog); 
	    _slvLog = (ScrollView)findViewById(R.id.slvLog);
	    _etxCmd = (EditText)findViewById(R.id.etxCmd);
	    setCmdClickListener();
	    _txvLog.setText(_tlog.getLogs());
	}
	
	public void setCmdClickListener(){
		_etxCmd.setOnKeyListener(new View.OnKeyListener(){
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_ENTER:
					// The key listener gets both the down and the up event for one press, so the
					// command runs only on the down event and so runs once per press.
					if (event.getAction() != KeyEvent.ACTION_DOWN)
						break;
					String res = _tlog.doCmd(_etxCmd.getText().toString());
					if(res==null){
						_tlog.clearHit();
						TLogPage.this.finish();
					}
					else
						_txvLog.append(res);
					// The field is emptied and the view scrolled to the bottom so the newest reply
					// is visible.
					_etxCmd.setText("");
					_slvLog.fullScroll(View.FOCUS_DOWN);
					break;
				default:
					break;
				}
				// Returning false leaves the event unconsumed, so the EditText still handles the
				// key itself.
				return false;
			}
		});
	}
	
	public void onWindowFocusChanged(boolean hasFocus){
	    super.onWindowFocusChanged(hasFocus);
	    // Runs on every focus change, gained or lost, and jumps to the newest log lines.
	    _slvLog.fullScroll(View.FOCUS_DOWN); 
	}
}
