// Stand-in for AndEngine's IParticleEmitter (GLES2): plain Java, a marker only.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
}
