/*
 * Holds material resources in a list that getMaterials returns live, so callers fill it directly.
 */
package com.miribex.libuiinstalens.xlbsticker.onlinestore.resource;

import java.util.ArrayList;
import java.util.List;

public class MaterialList {

    private final List<WBMaterialRes> materials = new ArrayList<>();

    public List<WBMaterialRes> getMaterials() {
        return materials;
    }
}
