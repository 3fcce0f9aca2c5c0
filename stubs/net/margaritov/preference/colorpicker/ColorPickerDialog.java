// Small replacement for the colour picker dialog library, which no registry here serves.
package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {
    private final View preview;
    private final SeekBar[] bars = new SeekBar[4];
    private OnColorChangedListener listener;

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /**
     * Builds its own view, a preview strip, four 0–255 sliders and an OK button, in place of the
     * library's colour square and hue bar; for example, 0x80FF0000 starts at alpha 128, red 255,
     * green 0 and blue 0.
     */
    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        preview = new View(context);
        layout.addView(preview, ViewGroup.LayoutParams.MATCH_PARENT, 4 * pad);
        String[] names = {"alpha", "red", "green", "blue"};
        int[] values = {Color.alpha(initialColor), Color.red(initialColor),
                Color.green(initialColor), Color.blue(initialColor)};
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(255);
            bars[i].setProgress(values[i]);
            bars[i].setContentDescription(names[i]);
            bars[i].setOnSeekBarChangeListener(this);
            layout.addView(bars[i], ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        bars[0].setVisibility(View.GONE);
        Button ok = new Button(context);
        ok.setText("OK");
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.onColorChanged(getColor());
            }
            dismiss();
        });
        layout.addView(ok);
        preview.setBackgroundColor(getColor());
        setContentView(layout);
    }

    public void setAlphaSliderVisible(boolean visible) {
        bars[0].setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    private int getColor() {
        return Color.argb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress(), bars[3].getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        preview.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
