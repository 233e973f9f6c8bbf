package sk.jalvovan.jokes.fragment;

import java.io.Serializable;

//@formatter:off
public class StartData implements Serializable {
}
