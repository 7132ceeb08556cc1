/*
 * Builds the deferred per-layer animation data for an enter/exit transition. Alpha, scale and
 * transform origin each animate only when their deferred animation was supplied, and the missing
 * ones stay null in the result. Every target is computed from both the enter and the exit
 * transition, and the transform origin also depends on the transition's current state when init
 * runs.
 */
package app.animation;

import animation.core.Transition;
import graphics.TransformOrigin;

/**
 * All inputs are captured at construction; init reads them afresh on each call and stores no
 * result, so repeated calls rebuild the data.
 */
public final class TransitionStateFactory implements LayerBlockFactory {
    /**
     * May be null, in which case no alpha data is produced; the same holds for the scale and
     * origin animations.
     */
    public final Transition.DeferredAnimation alphaAnimation;
    public final Transition.DeferredAnimation scaleAnimation;
    public final Transition transition;
    public final EnterTransition enter;
    public final ExitTransition exit;
    public final Transition.DeferredAnimation transformOriginAnimation;

    public TransitionStateFactory(Transition.DeferredAnimation alphaAnimation, Transition.DeferredAnimation scaleAnimation,
            Transition transition, EnterTransition enter, ExitTransition exit,
            Transition.DeferredAnimation transformOriginAnimation) {
        this.alphaAnimation = alphaAnimation;
        this.scaleAnimation = scaleAnimation;
        this.transition = transition;
        this.enter = enter;
        this.exit = exit;
        this.transformOriginAnimation = transformOriginAnimation;
    }

    /**
     * Alpha and scale get their spec and target from lambdas built over both enter and exit, so
     * the choice of side happens later inside those lambdas rather than here.
     */
    @Override
    public final DeferredLambda init() {
        EnterTransition enter = this.enter;
        Transition.DeferredAnimation alphaAnimation = this.alphaAnimation;
        ExitTransition exit = this.exit;
        Transition.DeferredAnimation.Data transformOriginData = null;
        Transition.DeferredAnimation.Data alphaData = alphaAnimation != null
                ? alphaAnimation.animate(new EnterExitFloatSpec(enter, exit), new EnterExitFraction(enter, exit)) : null;
        Transition.DeferredAnimation scaleAnimation = this.scaleAnimation;
        Transition.DeferredAnimation.Data scaleData = scaleAnimation != null
                ? scaleAnimation.animate(new EnterExitSpecSelector(enter, exit), new TransitionScaleMapper(enter, exit)) : null;
        // Before entering the enter side's origin wins, otherwise the exit side's.
        TransformOrigin transformOrigin;
        if (transition.transitionState.getCurrentState() == EnterExitState.PreEnter) {
            Scale enterScale = enter.getData().scale;
            if (enterScale != null) {
                transformOrigin = new TransformOrigin(enterScale.transformOrigin);
            } else {
                Scale exitScale = exit.getData().scale;
                if (exitScale != null) {
                    transformOrigin = new TransformOrigin(exitScale.transformOrigin);
                } else {
                    transformOrigin = null;
                }
            }
        } else {
            Scale exitScale = exit.getData().scale;
            if (exitScale != null) {
                transformOrigin = new TransformOrigin(exitScale.transformOrigin);
            } else {
                Scale enterScale = enter.getData().scale;
                if (enterScale != null) {
                    transformOrigin = new TransformOrigin(enterScale.transformOrigin);
                } else {
                    transformOrigin = null;
                }
            }
        }
        Transition.DeferredAnimation transformOriginAnimation = this.transformOriginAnimation;
        // The origin computed above is passed even when it is null.
        if (transformOriginAnimation != null) {
            CrossfadeLambda originTarget = new CrossfadeLambda(transformOrigin, enter, exit);
            transformOriginData = transformOriginAnimation.animate(DefaultSpecLambda.INSTANCE, originTarget);
        }
        // The second argument is always 0 here.
        return new DeferredLambda(alphaData, 0, scaleData, transformOriginData);
    }
}
