package io.mirilin.dalretia.storage.db.dao

import io.mirilin.dalretia.storage.db.data.ServiceSolution

object `DaoDefaultImpls` {
  // Clears the stored service solutions first, then inserts the new ones.
  public suspend fun SyncDao.upsertServiceSolutionsSuspendImpl(solution:
      ArrayList<ServiceSolution>): Unit {
    this.removeBeforeInsertServiceSolutions()
    // An empty list leaves no stored solutions.
    insertServiceSolutions(solutions = solution)
  }
}
