package app.io

import java.io.Closeable

abstract class AutoClosingAdvancer(private val closeable: Closeable) : Advancer() {
    /**
     * Closes once advance returns false; a successful advance leaves the closeable open.
     */
    override fun advance(): Boolean {
        val advanced = super.advance()
        if (!advanced) closeable.close()
        return advanced
    }
}
