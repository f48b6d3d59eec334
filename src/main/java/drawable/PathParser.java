package drawable;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds paths from SVG path data and scales them for PathShapeDrawable.
 */
class PathParser {

    static Path createPath(String pathData) {
        return androidx.core.graphics.PathParser.createPathFromPathData(pathData);
    }

    /**
     * Returns scaled copies of the source paths; the sources stay unchanged.
     */
    static List<Path> transformPaths(float scaleX, float scaleY, List<Path> sourcePaths, List<String> pathStrings) {
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        List<Path> paths = new ArrayList<>();
        for (Path source : sourcePaths) {
            Path path = new Path();
            source.transform(matrix, path);
            paths.add(path);
        }
        return paths;
    }
}
