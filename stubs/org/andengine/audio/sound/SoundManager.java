// Stand-in for AndEngine's SoundManager (GLES2): plain Java, holds nothing.
package org.andengine.audio.sound;

public class SoundManager {
}
