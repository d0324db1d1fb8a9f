/* Stand-in for AndEngine: the scene that a camera shows over its main scene, in screen
 * coordinates. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
