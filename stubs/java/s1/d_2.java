// Bridge: s1.d_2 stands for androidx.compose.runtime.internal.ComposableLambdaImpl (Compose runtime
// 1.7.6), which is final: this hands each call on to one, so that it restarts and skips as that does.
package s1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Unlike ComposableLambdaImpl, which also serves longer argument lists, this handles only zero,
 * one or two arguments before the composer.
 */
public class d_2 implements Function2<Composer, Integer, Object>, Function3<Object, Composer, Integer, Object>,
        Function4<Object, Object, Composer, Integer, Object> {
    private final ComposableLambda lambda;

    public d_2(int key, boolean tracked, Object block) {
        this(new ComposableLambdaImpl(key, tracked, block));
    }

    public d_2(int key, Object block, boolean tracked) {
        this(key, tracked, block);
    }

    d_2(ComposableLambda lambda) {
        this.lambda = lambda;
    }

    @Override
    public Object invoke(Composer composer, Integer changed) {
        return lambda.invoke(composer, changed);
    }

    @Override
    public Object invoke(Object p1, Composer composer, Integer changed) {
        return lambda.invoke(p1, composer, changed);
    }

    public Object invoke(Object p1, Composer composer, int changed) {
        return lambda.invoke(p1, composer, (Integer) changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Composer composer, Integer changed) {
        return lambda.invoke(p1, p2, composer, changed);
    }
}
