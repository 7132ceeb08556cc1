package util.sort;

import app.compat.e1_2;

import com.huawei.agconnect.apms.hilog.task.HiLogConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Comparator;

import kotlin.jvm.functions.Function1;

/**
 * Compares by a chain of selectors in mode 0, otherwise compares files using the given date format.
 */
public final class SelectorComparator implements Comparator {

    /**
     * Zero selects selector-chain comparison; any other value treats selectors as a
     * SimpleDateFormat and both arguments as File.
     */
    public final int mode;
    public final Object selectors;

    public SelectorComparator(Object selectors, int mode) {
        this.mode = mode;
        this.selectors = selectors;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.mode) {
            case 0:
                // If the mode and the selectors type don't match, a cast here or in the file
                // branch throws ClassCastException.
                Function1[] selectorArray = (Function1[]) this.selectors;
                // With an empty selector array, or when every selector ties, the values compare as
                // equal.
                int compareResult = 0;
                // The first selector that tells the values apart decides the order.
                for (Function1 selector : selectorArray) {
                    int comparison = e1_2.p((Comparable) selector.invoke(a), (Comparable) selector.invoke(b));
                    if (comparison != 0) {
                        compareResult = comparison;
                        break;
                    }
                }
                return compareResult;
            default:
                return HiLogConfig.bcd((SimpleDateFormat) this.selectors, (File) a, (File) b);
        }
    }
}
