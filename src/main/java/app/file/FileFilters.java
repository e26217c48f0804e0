package app.file;

import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;

import org.apache.commons.io.filefilter.AbstractFileFilter;
import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.NotFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;

/**
 * {@link IOFileFilter} related utilities.
 */
public final class FileFilters {

    /**
     * Visit result of file filter.
     *
     * @param filter {@link IOFileFilter}
     * @see AbstractFileFilter#toFileVisitResult(boolean, Path)
     */
    public static FileVisitResult visitResult(IOFileFilter filter, Path path, BasicFileAttributes attrs) {
        // attrs is ignored; only the filter's verdict on the path's File decides the visit result.
        return filter.accept(path.toFile()) ? FileVisitResult.CONTINUE : FileVisitResult.TERMINATE;
    }

    /**
     * Combine filters with AND logic
     */
    public static IOFileFilter andFilter(IOFileFilter combined, IOFileFilter other) {
        // Both filters must accept; the inputs are wrapped in a new filter, not changed.
        return new AndFileFilter(combined, other);
    }

    /**
     * Reverse the given filter, to implement "Reject"
     */
    public static IOFileFilter notFilter(IOFileFilter filter) {
        // Accepts exactly what the given filter rejects.
        return new NotFileFilter(filter);
    }

    /**
     * Combine filters with OR logic
     */
    public static IOFileFilter orFilter(IOFileFilter combined, IOFileFilter other) {
        // Acceptance by either filter is enough.
        return new OrFileFilter(combined, other);
    }
}
