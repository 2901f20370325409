// Stand-in for AndEngine's MusicManager (GLES2): plain Java, holds nothing.
package org.andengine.audio.music;

public class MusicManager {
}
