// Stand-in for the GPU image-processing library's pipeline: no OpenGL. While started, a pass first
// destroys the filters handed to a(a.a_2), then has each source send its frame down the graph.
package project.android.imageprocessing;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final List<project.android.imageprocessing.c.a> sources = new ArrayList<>();
    private final List<project.android.imageprocessing.a.a_2> toDestroy = new ArrayList<>();
    private boolean started;

    public void b(project.android.imageprocessing.c.a source) {
        sources.add(source);
    }

    public void b() {
        started = true;
    }

    public void a() {
        started = false;
    }

    public void a(project.android.imageprocessing.a.a_2 filter) {
        toDestroy.add(filter);
    }

    /** One pass, as FastImageProcessingView.requestRender asks for it. */
    void render() {
        if (!started) {
            return;
        }
        for (project.android.imageprocessing.a.a_2 filter : toDestroy) {
            filter.a();
        }
        toDestroy.clear();
        for (project.android.imageprocessing.c.a source : sources) {
            source.render();
        }
    }
}
