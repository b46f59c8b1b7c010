// Stand-in for the EJS runtime's video capture, which is not rebuilt: it captures nothing.
package org.colos.ejs.library.utils;

public class VideoUtil {}
