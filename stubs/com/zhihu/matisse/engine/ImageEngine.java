package com.zhihu.matisse.engine;

/**
 * Part of the Matisse replacement: the image loader Matisse's own gallery would use. The system
 * picker shows its own images, so nothing is loaded through it.
 */
public interface ImageEngine {
}
