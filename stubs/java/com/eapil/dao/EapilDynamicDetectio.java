// Stand-in for the Eapil panorama SDK's value class com.eapil.dao.EapilDynamicDetectio (no fields are read by the app).
package com.eapil.dao;

public class EapilDynamicDetectio {
}
