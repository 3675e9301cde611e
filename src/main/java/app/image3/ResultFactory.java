/*
 * Creates the ResultProducer for one request's data, options and ImageLoader.
 */
package app.image3;

import app.image2.InternalInfo;

import app.painter.ImageLoader;

public interface ResultFactory {
    ResultProducer create(Object obj, InternalInfo internalInfo, ImageLoader imageLoader);
}
