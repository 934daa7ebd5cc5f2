/*
 * A signature pad: a private view collects touch points into one Path and repaints it, and save
 * renders that view into a new bitmap held in a static field. Because the result sits in that
 * field, it outlives this activity, and other screens can read it after this screen finishes.
 */
package com.evraria.fakeidcreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The user draws a signature with a finger. Save keeps the drawing in signatureBitmap, which
 * PassportForm reads, and returns RESULT_OK; leaving without saving returns RESULT_CANCELED.
 */
public class CaptureSignature extends AppCompatActivity {
    /**
     * Assigned only on save, so backing out leaves whatever an earlier save stored here, or null
     * if there was none.
     */
    public static Bitmap signatureBitmap;
    private Signature signature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_signature);

        signature = new Signature(this);
        ((LinearLayout) findViewById(R.id.linearLayout)).addView(signature,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sized to the view as laid out, and createBitmap throws if either side is zero,
                // so save works only once the pad has been measured.
                Bitmap bitmap = Bitmap.createBitmap(signature.getWidth(), signature.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // The view paints only black strokes, so without this fill the uncovered area
                // would stay transparent.
                canvas.drawColor(Color.WHITE);
                signature.draw(canvas);
                signatureBitmap = bitmap;
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Draws the path that the finger follows.
     */
    private static class Signature extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        Signature(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // DOWN starts a new subpath, so lifting the finger leaves a gap; every other action,
            // MOVE or UP alike, adds a straight segment to its point.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            return true;
        }
    }
}
