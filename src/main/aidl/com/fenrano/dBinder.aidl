package com.fenrano;

import android.os.Bundle;

interface dBinder {
    void export(in Bundle animation, int h, int w, int FPS, String filename);
}
