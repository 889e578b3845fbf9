// Stand-in for the BlastVisualizer view of the audiovisualizer library, which no registry serves: it
// captures the waveform of the audio session it is given and draws it as a blast around the centre.
package com.gauravk.audiovisualizer.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the captured waveform as a closed ring whose radius grows with loudness, always in one
 * fixed colour: the attributes passed in are handed to View and not read for colour here, unlike
 * the library, whose visualizers take their colour from layout attributes.
 */
public class BlastVisualizer extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Visualizer visualizer;
    private byte[] waveform;

    public BlastVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x4F, 0xC3, 0xF7));
    }

    public void setAudioSessionId(int audioSessionId) {
        release();
        visualizer = new Visualizer(audioSessionId);
        visualizer.setEnabled(false);
        int[] range = Visualizer.getCaptureSizeRange();
        if (range != null) {
            visualizer.setCaptureSize(range[1]);
        }
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer v, byte[] bytes, int samplingRate) {
                waveform = bytes;
                postInvalidate();
            }

            @Override
            public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, false);
        visualizer.setEnabled(true);
    }

    public void release() {
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveform == null || waveform.length == 0) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float base = Math.min(cx, cy) / 2f;
        int points = Math.min(waveform.length, 120);
        path.reset();
        for (int i = 0; i < points; i++) {
            // Samples are unsigned 8-bit around 128: the louder, the farther from the centre.
            int amplitude = Math.abs((waveform[i * waveform.length / points] & 0xFF) - 128);
            float radius = base + amplitude * base / 128f;
            double angle = 2 * Math.PI * i / points;
            float x = cx + (float) (radius * Math.cos(angle)), y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
