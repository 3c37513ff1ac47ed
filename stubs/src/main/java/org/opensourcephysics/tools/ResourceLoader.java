/*
 * Stand-in for the Open Source Physics resource loader (no registry serves it): finds a resource on
 * the classpath, or under one of the search paths (folders, class path prefixes or URLs).
 */
package org.opensourcephysics.tools;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static void addSearchPath(String path) {
    if (!searchPaths.contains(path)) {
      searchPaths.add(path);
    }
  }

  /** The resource's URL, or null when it is found nowhere. */
  public static URL getResource(String name) {
    String relative = name.startsWith("/") ? name.substring(1) : name;
    List<String> paths = new ArrayList<>(List.of(""));
    paths.addAll(searchPaths);
    for (String path : paths) {
      URL url = ResourceLoader.class.getClassLoader().getResource(path + relative);
      try {
        if (url == null) {
          url = new URL(new File(".").toURI().toURL(), path + relative);
        }
        url.openStream().close();
        return url;
      } catch (IOException notThere) {}
    }
    return null;
  }
}
