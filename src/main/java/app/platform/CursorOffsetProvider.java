/*
 * Returns e0_2.a of one end of the layout range found around the stored index. Before that, each
 * end that lies off the line held in lineState is moved onto that line, or onto the last line when
 * the target is at or past the line count. If one end equals lineIndex, the other end is returned;
 * otherwise the handle state decides.
 */
package app.platform;

import app.platform.e0_2;
import app.platform.g1_2;
import app.platform.m_2;

/**
 * Provides the selection handle offset, keeping the selection bounds on the target line.
 */
public final class CursorOffsetProvider implements kotlin.jvm.functions.Function0 {

    public final e0_2 layout;
    public final int index;
    public final int lineIndex;
    public final g1_2 handle;
    public final Object lineState;

    public CursorOffsetProvider(e0_2 holder, int pos, int lineIndex, g1_2 handle, yt.j_2 lineState) {
        this.layout = holder;
        this.index = pos;
        this.lineIndex = lineIndex;
        this.handle = handle;
        this.lineState = lineState;
    }

    @Override
    public final Object invoke() {
        int targetLine = ((Number) ((yt.j_2) this.lineState).getValue()).intValue();

        g1_2 handleState = this.handle;
        boolean cursorAtCrossed = handleState.a() == m_2.CROSSED;

        e0_2 layoutHolder = this.layout;
        h3.j0_2 textLayout = layoutHolder.d;
        int selection = this.index;

        long selectionRange = textLayout.l(selection);

        int defaultEnd = h3.m0_2.c;

        // The range packs its start in the high 32 bits and its end in the low 32 bits, so (5L <<
        // 32) | 9 gives start 5 and end 9.
        int selectionStart = (int) (selectionRange >> 32);

        h3.n_2 lineLayout = textLayout.b;
        int lineCount = lineLayout.f;

        // With 3 lines and a target of 7, the start moves to i(2) and the end to c(2, false), both
        // taken from the last line.
        if (lineLayout.d(selectionStart) != targetLine) {
            selectionStart = targetLine >= lineCount ? textLayout.i(lineCount - 1) : textLayout.i(targetLine);
        }
        int selectionEnd = (int) (selectionRange & 0xffffffffL);
        if (lineLayout.d(selectionEnd) != targetLine) {
            if (targetLine >= lineCount) {
                selectionEnd = lineLayout.c(lineCount - 1, false);
            } else {
                selectionEnd = lineLayout.c(targetLine, false);
            }
        }

        int targetLineIndex = this.lineIndex;
        if (selectionStart == targetLineIndex) {
            return layoutHolder.a(selectionEnd);
        }
        if (selectionEnd == targetLineIndex) {
            return layoutHolder.a(selectionStart);
        }
        // When g1_2.a differs from the crossed check, the end wins only if the index lies past it.
        // Otherwise the end wins once the index is at or after the start.
        return layoutHolder.a((handleState.a ^ cursorAtCrossed ? selection > selectionEnd : selection >= selectionStart) ? selectionEnd : selectionStart);
    }
}
