/*
 * Writes a result into sink slot i, with the method chosen by mode. Mode 0 stores the Cell and
 * releases it first if it is not shared. Mode 1 stores a CellRef for a readable cell. Other modes
 * put null only for final slots.
 */
package unnamed;

public final class SlotWriter extends BaseDispatcher
{

	public final int mode;

	public SlotWriter(ResultSink b, int mode)
	{
		super(b);
		this.mode = mode;
	}

	@Override
	public final void dispatch(int i, Object result)
	{
		switch(mode)
		{
		case 0:
		{
			// "result" is a Cell

			Cell cell = (Cell) result;
			if(cell == null)
			{
				sink.put(i, null);
			}
			else
			{
				if(!Cell.isShared(cell))
				{
					cell.release();
				}
				sink.put(i, cell);
			}
			break;
		}

		case 1:
		{
			Cell cell = (Cell) result;
			CellRef cellref = null;
			try
			{
				if(Cell.isReadable(cell))
				{
					if(cell != null)
					{
						cellref = CellRef.wrap(cell.handle);
					}
					else
					{
						cellref = null;
					}
				}
				sink.put(i, cellref);
			}
			finally
			{
                // Runs even if put throws; cellref is null here when the cell was not readable.
                CellRef.release(cellref);
			}
			break;
		}

		default:
		{
			if(ResultSink.isFinal(i))
			{
				sink.put(i, null);
			}
			break;
		}

		}
	}

}
