// Baidu map SDK stand-in (not served): a marker animation, held but not played.
package com.baidu.mapapi.animation;

public abstract class Animation {
    public enum RepeatMode { RESTART }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    public void setDuration(long duration) {
    }

    public void setRepeatMode(RepeatMode mode) {
    }

    public void setRepeatCount(int count) {
    }

    public void setAnimationListener(AnimationListener listener) {
    }
}
