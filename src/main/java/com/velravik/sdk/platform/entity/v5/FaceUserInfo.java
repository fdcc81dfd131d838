/*
 * Holds one face-recognition user record: an id, a name and two URLs, face_url and image_url. It
 * is Serializable without an explicit serialVersionUID, so its four public String fields make up
 * the serialized form.
 */
package com.velravik.sdk.platform.entity.v5;

import java.io.Serializable;

public class FaceUserInfo implements Serializable {
    public String face_user_id;
    public String face_user_name;
    public String face_url;
    public String image_url;

    public String getFace_url() {
        return face_url;
    }

    public String getFace_user_id() {
        return face_user_id;
    }

    public String getFace_user_name() {
        return face_user_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public void setFace_user_id(String face_user_id) {
        this.face_user_id = face_user_id;
    }

    public void setFace_user_name(String face_user_name) {
        this.face_user_name = face_user_name;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

}
