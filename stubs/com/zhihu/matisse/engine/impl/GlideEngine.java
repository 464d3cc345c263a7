package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Part of the Matisse replacement: stand-in for Matisse's Glide image engine (the system picker
 * loads its own thumbnails).
 */
public class GlideEngine implements ImageEngine {
}
