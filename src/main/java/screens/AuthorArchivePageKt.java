package screens;

import androidx.compose.runtime.Composer;

/** The author archive page as the navigation graph calls it, with its composer. */
public final class AuthorArchivePageKt {
    private AuthorArchivePageKt() {
    }

    public static void AuthorArchivePage(String authorId, String authorName, Composer composer, int changed) {
        AuthorArchivePages.AuthorArchivePage(authorId, authorName, composer, changed);
    }
}
