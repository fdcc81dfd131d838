// Stand-in for the Eapil panorama SDK's saved view-matrix state (com.eapil.lib.PlayerMatrixState).
package com.eapil.lib;

public class PlayerMatrixState {
}
