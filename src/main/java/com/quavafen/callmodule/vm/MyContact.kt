package com.quavafen.callmodule.vm

/** A contact in the lists that a contacts result hands on (ResultCallback). */
class MyContact
