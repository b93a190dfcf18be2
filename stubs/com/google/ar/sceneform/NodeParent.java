// Stand-in for com.google.ar.sceneform.NodeParent (Sceneform is not served by any Maven registry):
// what nodes can be attached to, a Scene or another Node; it keeps its children in order.
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class NodeParent {

    final List<Node> children = new ArrayList<>();

    public List<Node> getChildren() {
        return Collections.unmodifiableList(children);
    }
}
