/*
 * Captures the eight inputs of a template web view plus two flag values, and draws it again
 * through TemplateWebViewKt.TemplateWebView when invoked with a Composer.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.pager.PagerController;
import com.brivotor.core.domain.model.Data;
import com.brivotor.core.domain.model.Stats;
import com.brivotor.core.ui.templates.TemplateWebViewKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TemplateContentLambda implements Function2 {
    public final String stat;
    public final Integer streamPos;
    public final String musicState;
    public final Stats src;
    public final String magnifyButton;
    public final String glueHeight;
    public final Data keyError;
    public final PagerController sections;
    public final int changed;
    public final int defaultFlags;

    /**
     * Field names do not follow parameter names: glueHeight is kept in stat, stat in magnifyButton
     * and magnifyButton in glueHeight. Together with the argument order in invoke, TemplateWebView
     * still receives the first eight constructor arguments in constructor order. Any change to
     * either side must keep both in step.
     */
    public TemplateContentLambda(String glueHeight, Data keyError, String musicState, Stats src, String stat, Integer streamPos, PagerController sections, String magnifyButton, int showMagnifyButton, int defaultFlags) {
        this.stat = glueHeight;
        this.keyError = keyError;
        this.musicState = musicState;
        this.src = src;
        this.magnifyButton = stat;
        this.streamPos = streamPos;
        this.sections = sections;
        this.glueHeight = magnifyButton;
        this.changed = showMagnifyButton;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object zero) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) zero).getClass();
        // showMagnifyButton, stored as changed, gets its lowest bit set before updateChangedFlags,
        // while defaultFlags is passed last unchanged.
        TemplateWebViewKt.TemplateWebView(
                this.stat,
                this.keyError,
                this.musicState,
                this.src,
                this.magnifyButton,
                this.streamPos,
                this.sections,
                this.glueHeight,
                composer2,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                this.defaultFlags
        );
        return Unit.INSTANCE;
    }
}
