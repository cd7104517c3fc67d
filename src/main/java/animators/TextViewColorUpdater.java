package animators;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Sets the text colour of a TextView to each colour value an animator produces.
 */
public class TextViewColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final TextView textView;

    public TextViewColorUpdater(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        textView.setTextColor((Integer) animation.getAnimatedValue());
    }
}
