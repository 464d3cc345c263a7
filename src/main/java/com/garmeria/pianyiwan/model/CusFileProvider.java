package com.garmeria.pianyiwan.model;

import androidx.core.content.FileProvider;

/**
 * Empty subclass, so it can be declared as a provider of its own apart from other FileProvider
 * entries.
 */
public class CusFileProvider extends FileProvider {
}
