/*
 * Abstract base for the scenes. It holds the host manager plus the orientation, camera, projection
 * and gesture model, and builds a matrix provider from the first three. Subclasses supply clone,
 * name and running control. saveState keeps a clone as a snapshot, and restoreState copies that
 * snapshot's components back. stopComponents and startComponents forward stop and start to the
 * three components.
 */
package app.scene2;

import app.scene.GestureHandler;
import scene.control.SceneManager;
import scene.matrix.MatrixProvider;
import scene.matrix.MvpMatrixProvider;
import scene.model.Camera2;
import scene.model.Orientation;
import scene.model.Projection;

public abstract class Scene {

    /**
     * Final and shared: every clone and snapshot points at the same host.
     */
    public final SceneManager host;
    /**
     * Null until the first saveState; restoreState returns early while it is null.
     */
    private Scene snapshot;

    public Orientation orientation;
    public Camera2 camera;
    public Projection projection;
    public GestureHandler model;

    /**
     * Default zoom; subclasses can set it or override getZoom.
     */
    public float zoom = 1.0f;

    // сеттеры и геттеры =========================================================================
    public GestureHandler getModel() {
        return model;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public Projection getProjection() {
        return projection;
    }

    public Camera2 getCamera() {
        return camera;
    }

    public float getZoom() { return zoom; }
    // ===========================================================================================

    // сохранение/восстановление состояния =======================================================

    // метод сохраняет состояние сцены (копию сцены)
    public void saveState() {
        // The snapshot is a new scene built by the subclass clone from cloned components; calling
        // this again replaces it.
        snapshot = clone();
    }

    // метод восстанавливает сохранённое состояние сцены, если оно есть
    public void restoreState() {
        // Clones again from the snapshot rather than taking its objects, and leaves model and zoom
        // as they are.
        if (snapshot == null) return;
        orientation = snapshot.orientation.clone();
        camera = snapshot.camera.clone();
        projection = snapshot.projection.clone();
    }
    // ===========================================================================================

    // остановка/запуск компонентов, составляющих сцену ==========================================

    // метод работает для вспомогательных объектов сцены и не распространяется на сам объект сцены
    public void stopComponents() {
        orientation.stop();
        projection.stop();
        camera.stop();
    }

    // метод работает для вспомогательных объектов сцены и не распространяется на сам объект сцены
    public void startComponents() {
        orientation.start();
        camera.start();
        projection.start();
    }
    // ===========================================================================================

    public abstract void setRunning(boolean isRun); // остановка/запуск анимаций внутри сцены

    public abstract boolean isRunning();

    public abstract String getName();

    @Override
    public abstract Scene clone(); // клонирование объекта сцены

    /**
     * Does nothing by default; the subclasses here call it first and then release their own
     * timers.
     */
    public void dispose() {

    }

    // методы для изменения компонентов сцены ====================================================
    public void setModel(GestureHandler model){
        this.model = model;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setProjection(Projection projection) {
        this.projection = projection;
    }

    public void setCamera(Camera2 camera) {
        this.camera = camera;
    }
    // ===========================================================================================

    // создаёт провайдер матриц из ориентации, проекции и камеры сцены
    public MatrixProvider createRenderer() {
        MvpMatrixProvider renderer = new MvpMatrixProvider();

        renderer.setMatrices(orientation, projection, camera);
        return renderer;
    }

    /**
     * Leaves model null until setModel is called.
     */
    public Scene(SceneManager host, Orientation orientation, Camera2 camera, Projection projection) {
        this.host = host;
        this.orientation = orientation;
        this.camera = camera;
        this.projection = projection;
    }

    public Scene(SceneManager host, Orientation orientation, Camera2 camera, Projection projection, GestureHandler model) {
        this.host = host;
        this.orientation = orientation;
        this.camera = camera;
        this.projection = projection;
        this.model = model;
    }
}
