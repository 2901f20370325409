// Stand-in for AndEngine's IParticleInitializer (GLES2): plain Java, a marker only (no particle is
// ever spawned).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public interface IParticleInitializer<T extends IEntity> {
}
