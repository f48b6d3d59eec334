package app.crop;

import cn.talbenia.eqxiu.lib.base.cropper.cropwindow.edge.Edge;

/**
 * Holds 2 edges of the crop window.
 */
public class EdgePair {

    /**
     * The 2 edges contained in the pair.
     */
    public Edge first, second;

    /**
     * Both edges are stored as given, without any checks.
     */
    public EdgePair(Edge first, Edge second) {
        this.first = first;
        this.second = second;
    }
}
