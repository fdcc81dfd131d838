// Stand-in for the Eapil panorama SDK's value class com.eapil.dao.EapilCenterRange (no fields are read by the app).
package com.eapil.dao;

public class EapilCenterRange {
}
