package com.melralin.stylefxcollageeditor.ad.libcmad;

/**
 * Callbacks for the outcome of a native ad load.
 */
public interface INativeLoadInterface {
    public void onAdloaded(Object ad);
    public void onAdloadFalied(String errorCode);

}
