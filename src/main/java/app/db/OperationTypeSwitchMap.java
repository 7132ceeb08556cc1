/*
 * Builds a lookup table that gives each AsyncOperation.OperationType constant a fixed case number
 * from 1 to 22, so code can branch on a small stable number instead of the enum's ordinal. The
 * table is filled once, in a static initializer, when the class is first loaded, and
 * executeOperation reads it.
 */
package app.db;

public final class OperationTypeSwitchMap {
    /**
     * One slot per enum constant, indexed by ordinal. Slots that are never assigned keep the
     * default 0, and no mapped constant uses 0.
     */
    public static final int[] OPERATION_TYPE = new int[AsyncOperation.OperationType.values().length];

    static {
        // Each assignment has its own try. If a constant is absent at run time, NoSuchFieldError
        // affects only that slot, which stays 0. The rest of the table is still filled, and class
        // initialization does not fail.
        try {
            // Example: if Delete has ordinal 4, OPERATION_TYPE[4] becomes 1. The case numbers
            // follow the order of these statements, not the order in which the enum declares its
            // constants.
            OPERATION_TYPE[AsyncOperation.OperationType.Delete.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_TYPE[AsyncOperation.OperationType.DeleteInTxIterable.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_TYPE[AsyncOperation.OperationType.DeleteInTxArray.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_TYPE[AsyncOperation.OperationType.Insert.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_TYPE[AsyncOperation.OperationType.InsertInTxIterable.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_TYPE[AsyncOperation.OperationType.InsertInTxArray.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_TYPE[AsyncOperation.OperationType.InsertOrReplace.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_TYPE[AsyncOperation.OperationType.InsertOrReplaceInTxIterable.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_TYPE[AsyncOperation.OperationType.InsertOrReplaceInTxArray.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_TYPE[AsyncOperation.OperationType.Update.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_TYPE[AsyncOperation.OperationType.UpdateInTxIterable.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_TYPE[AsyncOperation.OperationType.UpdateInTxArray.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_TYPE[AsyncOperation.OperationType.TransactionRunnable.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_TYPE[AsyncOperation.OperationType.TransactionCallable.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_TYPE[AsyncOperation.OperationType.QueryList.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_TYPE[AsyncOperation.OperationType.QueryUnique.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_TYPE[AsyncOperation.OperationType.DeleteByKey.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_TYPE[AsyncOperation.OperationType.DeleteAll.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_TYPE[AsyncOperation.OperationType.Load.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_TYPE[AsyncOperation.OperationType.LoadAll.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATION_TYPE[AsyncOperation.OperationType.Count.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            // Refresh gets 22, the largest case number, so every valid entry lies between 1 and
            // 22.
            OPERATION_TYPE[AsyncOperation.OperationType.Refresh.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
    }
}
