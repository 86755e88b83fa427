// Stand-in for the GPU image-processing library's frame sender: it keeps its targets and hands
// each frame to them. No OpenGL.
package project.android.imageprocessing.c;

import java.util.ArrayList;
import java.util.List;

public class a {
    private final List<project.android.imageprocessing.d.b> targets = new ArrayList<>();
    protected int width;
    protected int height;

    public void a(project.android.imageprocessing.d.b target) {
        targets.add(target);
    }

    public void b(project.android.imageprocessing.d.b target) {
        targets.remove(target);
    }

    public int e() {
        return width;
    }

    public int f() {
        return height;
    }

    /** A source sends its frame here when the pipeline runs a pass; a filter sends only on. */
    public void render() {
    }

    protected void send(int texture, boolean newData) {
        for (project.android.imageprocessing.d.b target : new ArrayList<>(targets)) {
            target.a(texture, this, newData);
        }
    }
}
