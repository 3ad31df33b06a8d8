/*
 * A popup built on TPop whose content is a number picker showing a list of labels, together with a
 * button and two hint texts. Callers fill it with setValues, attach listeners, and read the chosen
 * index through getValue.
 */
package com.brabevel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.util.TPop;

public class TPopNumberPicker extends TPop {

	private CustomNumberPicker npk;
	private TextView txvButton;
	
	private View nView;
	
	public TPopNumberPicker(Context context) {
		super(context, R.style.mask_dialog_notfull);
		super.setLayout(R.layout.t_pop_notfull);
		LayoutInflater inflater = LayoutInflater.from(context);
		nView = inflater.inflate(R.layout.t_pop_nubmerpick, null);
		txvButton = (TextView)nView.findViewById(R.id.txv_btn);
		npk = (CustomNumberPicker)nView.findViewById(R.id.npk_value);
		// Blocking descendant focus keeps the picker's inner text field from being edited by
		// typing.
		npk.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		npk.setNumberPickerDividerColor(npk);
		//将NumberPicker所在的布局设为弹窗内容
		super.setView(nView);
	}
	
	public void setOnButtonClickListener(View.OnClickListener listener){
		txvButton.setOnClickListener(listener);
	}
	
	public void setButtonText(String string){
		txvButton.setText(string);
	}
	
	public void setOnValueChangedListener(NumberPicker.OnValueChangeListener listener){
		npk.setOnValueChangedListener(listener);
	}
	
	public void setValues(String[] mNameArray,int def){
		npk.setMinValue(0);
		// The old labels are cleared before the range changes, so the old array is never paired
		// with the new range.
		npk.setDisplayedValues(null);
		npk.setMaxValue(mNameArray.length - 1);
		npk.setDisplayedValues(mNameArray);
		npk.setWrapSelectorWheel(false);
		// With wrapping off, setValue clamps: -1 becomes 0, then def is applied, and a def of 7
		// with 5 labels gives index 4.
		npk.setValue(-1);
		npk.setValue(def);
	}
	
	public int getValue(){
		return npk.getValue();
	}
	
	public void setHintTop(String str){
		((TextView)nView.findViewById(R.id.txv_hint_top)).setText(str);
	}
	
	public void setHintBottom(String str){
		((TextView)nView.findViewById(R.id.txv_hint_bottom)).setText(str);
	}
}
