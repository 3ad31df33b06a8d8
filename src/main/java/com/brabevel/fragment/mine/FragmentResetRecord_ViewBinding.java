/*
 * Wires FragmentResetRecord to its layout in ButterKnife's style. The constructor looks up the six
 * progress labels and assigns them directly to the fragment's package-visible fields. It also
 * attaches one debouncing listener to each of six buttons, and every listener forwards to the same
 * onViewClicked. The button views are kept in fields only so that unbind can detach their
 * listeners. unbind reverses all of this once, and a second call throws.
 */
package com.brabevel.fragment.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentResetRecord_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null by unbind, which is how a repeated unbind is detected.
   */
  private FragmentResetRecord target;

  private View btnContextView;

  private View btnInferenceResetView;

  private View btnSpellView;

  private View btnReadingView;

  private View btnListeningView;

  private View btnTranslationView;

  /**
   * Uses findRequiredViewAsType and findRequiredView, which throw if an id is missing from the
   * layout or has the wrong type; the quoted description names the field or method in that error.
   */
  public FragmentResetRecord_ViewBinding(final FragmentResetRecord target, View source) {
    this.target = target;

    View view;
    target.tvContextProgress = Utils.findRequiredViewAsType(source, R.id.tv_context_progress, "field 'tvContextProgress'", TextView.class);
    target.tvInferenceProgress = Utils.findRequiredViewAsType(source, R.id.tv_inference_progress, "field 'tvInferenceProgress'", TextView.class);
    target.tvSpellProgress = Utils.findRequiredViewAsType(source, R.id.tv_spell_progress, "field 'tvSpellProgress'", TextView.class);
    target.tvReadingProgress = Utils.findRequiredViewAsType(source, R.id.tv_reading_progress, "field 'tvReadingProgress'", TextView.class);
    target.tvListeningProgress = Utils.findRequiredViewAsType(source, R.id.tv_listening_progress, "field 'tvListeningProgress'", TextView.class);
    target.tvTranslationProgress = Utils.findRequiredViewAsType(source, R.id.tv_translation_progress, "field 'tvTranslationProgress'", TextView.class);
    // Each of the six buttons follows the same pattern: find the view, keep it for unbind, and
    // attach a listener that passes the clicked view on, so onViewClicked can tell them apart by
    // id.
    view = Utils.findRequiredView(source, R.id.btn_context, "method 'onViewClicked'");
    btnContextView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks arriving before the previous one has
    // been let through, one frame later; onViewClicked then applies its own 500 ms check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_inference_reset, "method 'onViewClicked'");
    btnInferenceResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_spell, "method 'onViewClicked'");
    btnSpellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reading, "method 'onViewClicked'");
    btnReadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_listening, "method 'onViewClicked'");
    btnListeningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_translation, "method 'onViewClicked'");
    btnTranslationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first; a second call then finds null
    // and throws instead of clearing twice.
    FragmentResetRecord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContextProgress = null;
    target.tvInferenceProgress = null;
    target.tvSpellProgress = null;
    target.tvReadingProgress = null;
    target.tvListeningProgress = null;
    target.tvTranslationProgress = null;

    // Removing each listener means later clicks on the kept views no longer reach the fragment.
    btnContextView.setOnClickListener(null);
    btnContextView = null;
    btnInferenceResetView.setOnClickListener(null);
    btnInferenceResetView = null;
    btnSpellView.setOnClickListener(null);
    btnSpellView = null;
    btnReadingView.setOnClickListener(null);
    btnReadingView = null;
    btnListeningView.setOnClickListener(null);
    btnListeningView = null;
    btnTranslationView.setOnClickListener(null);
    btnTranslationView = null;
  }
}
