// Stand-in for AndEngine's MusicManager: music objects keep their own state here, so it holds nothing.
package org.andengine.audio.music;

public class MusicManager {
}
